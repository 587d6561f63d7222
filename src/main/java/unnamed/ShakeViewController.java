/*
 * Wraps a CShakeView and starts the shake detector that CShakeView.getShakeDetector returns for
 * it.
 */
package unnamed;

import cn.ralrotra.client3779080.view.CShakeView;

public class ShakeViewController {
	public final CShakeView shakeView;

	public ShakeViewController(CShakeView shakeView) {
		this.shakeView = shakeView;
	}

	public void startShake() {
		CShakeView.getShakeDetector(shakeView).start();
	}
}
