package com.ezen.cntv.view;

import android.app.Dialog;
import android.content.Context;

import com.ezen.cntv.databinding.SureDialogBinding;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

/**
 * Yes / no dialog (layout sure_dialog). Each show() answers through a new Observable, so a
 * subscriber hears only the answer to the showing it subscribed after: yes emits true, no emits
 * nothing. Both close the dialog.
 */
public class RxDialogSure extends Dialog {

    private final SureDialogBinding binding;
    private PublishSubject<Boolean> subject = PublishSubject.create();

    public RxDialogSure(Context context) {
        super(context);
        binding = SureDialogBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.dialogLayoutYes.setOnClickListener(v -> {
            subject.onNext(true);
            dismiss();
        });
        binding.dialogLayoutNo.setOnClickListener(v -> dismiss());
    }

    @Override
    public void setTitle(CharSequence title) {
        binding.dialogTitle.setText(title);
    }

    @Override
    public void show() {
        subject = PublishSubject.create();
        super.show();
    }

    public Observable<Boolean> getObservable() {
        return subject;
    }
}
