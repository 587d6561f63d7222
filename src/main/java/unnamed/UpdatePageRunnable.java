package unnamed;

/** Shows the page just loaded; runs on the reader's handler. */
public final class UpdatePageRunnable implements Runnable {
    private LoadContentRunnable task;

    public UpdatePageRunnable(LoadContentRunnable task) {
        this.task = task;
    }

    @Override
    public final void run() {
        task.view.showPage();
    }
}
