/*
 * Links MainActivity to two sources: each new MainState updates the app bar visibility and the
 * checked drawer item and closes the drawer, and an update check result starts the update flow
 * when an update is available.
 */
package main;

import android.content.IntentSender;
import android.view.View;

import androidx.lifecycle.MutableLiveData;

import com.google.android.material.navigation.NavigationView;
import com.valsaro.grsuapp.MainActivity;
import com.valsaro.grsuapp.R;

import tasks.SuccessListener;

import updates.UpdateInfo;

public final class MainListener implements MutableLiveData.Observer<MainState>, SuccessListener<UpdateInfo>
{
  public final MainActivity activity;

  public MainListener(MainActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onChanged(MainState state)
  {
    this.activity.appBar.setVisibility(state.appBarVisible ? View.VISIBLE : View.GONE);
    ((NavigationView)this.activity.findViewById(R.id.nav_view)).setCheckedItem(state.selectedItem);
    // Because every state change closes the drawer, selecting an item both checks it and hides the
    // menu.
    this.activity.drawerLayout.closeDrawers();
  }

  @Override
  public final void onSuccess(UpdateInfo info)
  {
    // When no update is available, the activity's stored update info is left as it was.
    if (info.available)
    {
      // Stored on the activity before the flow is started.
      this.activity.updateInfo = info;
      try
      {
        this.activity.updateManager.startUpdateFlow(info, this.activity);
      }
      catch (IntentSender.SendIntentException e)
      {
        // A failed launch is only printed, and the app carries on without the update.
        e.printStackTrace();
      }
    }
  }
}
