/*
 * Actions the main activity offers to screens and presenters: navigation, a loading indicator, the
 * phone permission request and alerts.
 */
package main;

public interface MainView
{
  void openUnlock();
  void setLoading(boolean loading);
  void requestPhonePermission();
  void showAlert(String title, String message);
}
