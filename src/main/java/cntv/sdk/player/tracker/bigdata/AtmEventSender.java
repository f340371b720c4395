/*
 * Forwards each big-data event to the Aliyun ATM tracker singleton. It wraps the event code and
 * argument map in a new ATMEvent on every call.
 */
package cntv.sdk.player.tracker.bigdata;

import com.aliyun.atm.analytics.ATMEvent;
import com.aliyun.atm.analytics.ATMTracker;

import java.util.Map;

public final class AtmEventSender implements BigDataEventListener {

    @Override
    public void sendEvent(String atmEventCode, Map<String, String> atmEventArgs) {

        ATMTracker tracker = ATMTracker.getInstance();
        ATMEvent event = new ATMEvent();

        event.setEventCode(atmEventCode);

        event.setEventArgs(atmEventArgs);

        tracker.sendEvent(event);
    }
}
