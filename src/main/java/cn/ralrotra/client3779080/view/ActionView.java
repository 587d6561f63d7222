/*
 * Builds a vertical screen of the action's title, a commit button and a result line, and runs at
 * most one commit at a time on a worker thread. A click clears the completed flag, shows the
 * loading dialog and starts commitTask on a new thread. The static accessors give code outside the
 * class the private action, activity, dialog, response and completed flag, such as the commit task
 * built with this view. On success, onCommitSuccess moves to the UI thread through handler to
 * toast the status and finish the activity, while showResult writes a status message into the
 * result line.
 */
package cn.ralrotra.client3779080.view;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.ralrotra.client3779080.BaseActivity;
import cn.ralrotra.client3779080.R;
import unnamed.ActionCommitTask;
import unnamed.ActionData;
import unnamed.ActionItem;
import unnamed.ApiResponse;
import unnamed.LoadingDialog;

/** A screen that commits one server action: its title and a commit button, then the server's answer. */
public class ActionView extends LinearLayout {
    /** The ActionItem type BaseActivity shows with this view. */
    public static final int TYPE = 7;

    /**
     * Created with the thread that builds the view, so runnables posted to it run on that thread;
     * onCommitSuccess uses it to leave the worker thread.
     */
    public Handler handler = new Handler();
    private final BaseActivity activity;
    private final ActionItem action;
    private final ProgressDialog progressDialog;
    private final TextView resultText;
    /**
     * One Runnable for the view's whole life; each commit starts it on a fresh Thread.
     */
    private final Runnable commitTask = new ActionCommitTask(this);
    private ApiResponse response;
    /** False while a commit is running. */
    private boolean completed = true;

    public ActionView(BaseActivity activity, ActionItem action) {
        super(activity);
        this.activity = activity;
        this.action = action;
        progressDialog = LoadingDialog.create(activity);
        setOrientation(VERTICAL);
        TextView title = new TextView(activity);
        title.setText(action.title);
        addView(title);
        Button commit = new Button(activity);
        commit.setText(R.string.commit);
        commit.setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                // Ignores taps while a commit runs, so a double tap starts only one thread until
                // setCompleted sets the flag back to true.
                if (!completed)
                    return;
                completed = false;
                progressDialog.show();
                new Thread(commitTask).start();
            }
        });
        addView(commit);
        resultText = new TextView(activity);
        addView(resultText);
    }

    /** Shows the server's answer when it did not do the action. */
    public void showResult(ActionData status) {
        resultText.setText(status.message);
    }

    public static ActionItem getAction(ActionView view) {
        return view.action;
    }

    public static Activity getActivity(ActionView view) {
        return view.activity;
    }

    public static ProgressDialog getProgressDialog(ActionView view) {
        return view.progressDialog;
    }

    public static ApiResponse getResponse(ActionView view) {
        return view.response;
    }

    public static void setResponse(ActionView view, ApiResponse response) {
        view.response = response;
    }

    public static Runnable getCommitTask(ActionView view) {
        return view.commitTask;
    }

    /**
     * Setting true lets the commit button start another commit.
     */
    public static void setCompleted(ActionView view, Boolean completed) {
        view.completed = completed;
    }

    /** Called on the worker thread: tells the answer and closes the screen with RESULT_OK. */
    public static void onCommitSuccess(final ActionView view) {
        view.handler.post(new Runnable() {
            public void run() {
                // Reads the response stored earlier through setResponse; the toast uses the
                // activity as its Context.
                Toast.makeText(view.activity, view.response.status.message, Toast.LENGTH_LONG).show();
                view.activity.setResult(Activity.RESULT_OK);
                view.activity.finish();
            }
        });
    }
}
