/*
 * Listener types the repository reports to; the eligibility one declares no methods.
 */
package unlock.eligibility;

import com.valsaro.grsuapp.model.UnlockResponse;

public interface UnlockCallbacks
{
  interface EligibilityListener
  {
  }

  interface UnlockListener
  {
    void onAcknowledged();
    void onResult(UnlockResponse result);
  }
}
