/*
 * Keeps a running estimate of server time in milliseconds, starting from the device clock. Each
 * sync fetches an FLV URL, and the text response goes to one background thread. That thread
 * extracts the GT timestamp, adds the time between receipt and parsing, then advances the value
 * about every 500 ms by measured elapsed nanoseconds, carrying sub-millisecond remainders. Later
 * responses are handed to the running thread through enqueue instead of starting another thread.
 */
package cntv.sdk.player.copyright;

import android.text.TextUtils;

import cntv.sdk.player.bean.FlvUrl;
import cntv.sdk.player.bean.LiveVdnInfo;
import cntv.sdk.player.http.HttpUtils;
import cntv.sdk.player.http.callback.StringCallback;
import cntv.sdk.player.util2.LogUtil;
import cntv.sdk.player.util2.TimeUtil;

public class ServerTimeSync {

    private static ServerTimeSync instance;

    /**
     * Lazy singleton; synchronized so concurrent first calls create only one instance.
     */
    public synchronized static ServerTimeSync getInstance() {
        if (instance == null) {
            instance = new ServerTimeSync();
        }

        return instance;
    }

    private long serverTime = System.currentTimeMillis();

    /**
     * The sync thread once started. It is cleared when the thread exits on a bad first response,
     * so the next successful fetch starts a new thread.
     */
    private TimeSyncThread pendingResponse;

    public void syncFromFlvUrl(LiveVdnInfo vdnInfo) {
        if (vdnInfo != null) {
            FlvUrl flvUrl = vdnInfo.getFlv_url();
            if (flvUrl != null) {
                fetchServerTime(flvUrl.getFlv5());
            }
        }
    }

    public void fetchServerTime(String flvUrl) {
        if (TextUtils.isEmpty(flvUrl)) {
            return;
        }

        HttpUtils.exec(flvUrl, new StringCallback() {
            @Override
            public void onSuccess(String response) {
                // Receipt time is captured here so the parse delay can be added to the parsed
                // server time later.
                long requestNanoTime = System.nanoTime();
                if (pendingResponse == null) {
                    pendingResponse = new TimeSyncThread(requestNanoTime, response);
                    pendingResponse.start();
                } else {
                    pendingResponse.enqueue(requestNanoTime, response);
                }
            }

            @Override
            public void onError() {

            }
        });

    }

    private class TimeSyncThread extends Thread {

        private long nanoTime;

        private String response;

        /**
         * Stays true until the first enqueue. After that, a bad response no longer stops the
         * thread; it just keeps ticking.
         */
        private boolean running = true;

        private long lastRealNanoTime;

        private long deltaNanoTime = 0;

        TimeSyncThread(long nanoTime, String response) {
            this.nanoTime = nanoTime;
            this.response = response;
        }

        void enqueue(long nanoTime, String response) {
            running = false;
            this.nanoTime = nanoTime;
            this.response = response;
        }

        @Override
        public void run() {
            while (true) {
                if (response != null) {
                    try {
                        String startStr = "{\"GT\":\"";
                        String endStr = "\"}";
                        // Takes the text between {"GT":" and the first "}. If the end marker is
                        // missing, end is -1 and substring throws, which the catch below handles.
                        int start = response.indexOf(startStr) + startStr.length();
                        int end = response.indexOf(endStr);
                        String time = response.substring(start, end);
                        if (TimeUtil.isTimestamp(time)) {
                            serverTime = TimeUtil.parseToMillis(time);
                            lastRealNanoTime = System.nanoTime();
                            // Example: receipt to parse took 2,345,678 ns, so server time gains 2
                            // ms and 345,678 ns carries over to the next tick.
                            long nanoDelta = lastRealNanoTime - nanoTime;
                            serverTime += nanoDelta / 1000000;
                            deltaNanoTime = nanoDelta % 1000000;
                        } else if (running) {
                            pendingResponse = null;
                            return;
                        }
                    } catch (Exception e) {
                        if (running) {
                            pendingResponse = null;
                            return;
                        }
                    }
                    // Cleared so each response is parsed only once.
                    response = null;
                }

                try {
                    sleep(500);
                } catch (Exception e) {
                    LogUtil.error("Error", e.toString());
                }

                long nanoTime = System.nanoTime();
                long deltaNanos = nanoTime - lastRealNanoTime;
                // A negative elapsed value is replaced by 501 ms instead of moving the clock
                // backwards.
                if (deltaNanos < 0) {
                    deltaNanos = 501000000;
                }
                // Example: carry 900,000 plus 500,200,000 elapsed gives 501,100,000 ns, so 501 ms
                // is added and 100,000 ns carries over.
                serverTime += (deltaNanoTime + deltaNanos) / 1000000;
                deltaNanoTime = (deltaNanoTime + deltaNanos) % 1000000;
                lastRealNanoTime = nanoTime;
            }
        }
    }

}
