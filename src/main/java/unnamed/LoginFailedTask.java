/*
 * Shows the server's refusal message and passes the whole status along, unlike LoginErrorTask,
 * which passes null.
 */
package unnamed;

/** Shows why the server refused the login. */
final class LoginFailedTask implements Runnable {
    private final LoginRequestTask task;
    private final LoginResponse response;

    LoginFailedTask(LoginRequestTask task, LoginResponse response) {
        this.task = task;
        this.response = response;
    }

    @Override
    public final void run() {
        ActionDispatcher.showError(task.parent.parent.activity, response.status.message, response.status);
    }
}
