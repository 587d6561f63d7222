package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client3779080.MyApplication;

final class ExitDialogListener implements DialogInterface.OnClickListener {
    private HtmlBackTouchListener parent;

    ExitDialogListener(HtmlBackTouchListener htmlBackTouchListener) {
        this.parent = htmlBackTouchListener;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Result -1 is RESULT_OK; the process is then ended after the app's own exit handling.
        this.parent.parent.holder.activity.setResult(-1);
        MyApplication.instance.exitApp();
        System.exit(0);
    }
}
