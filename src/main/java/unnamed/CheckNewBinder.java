/*
 * Hands clients that bind to CheckNewService the service instance itself, so they can call it
 * directly.
 */
package unnamed;

import android.os.Binder;

import cn.ralrotra.client3779080.CheckNewService;

/** Binder handed to clients of CheckNewService. */
public final class CheckNewBinder extends Binder {
    public final CheckNewService service;

    public CheckNewBinder(CheckNewService service) {
        this.service = service;
    }
}
