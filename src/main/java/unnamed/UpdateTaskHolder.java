package unnamed;

/** The option list an update check reports to. */
final class UpdateTaskHolder {
    final ActivityHolder host;

    UpdateTaskHolder(ActivityHolder host) {
        this.host = host;
    }
}
