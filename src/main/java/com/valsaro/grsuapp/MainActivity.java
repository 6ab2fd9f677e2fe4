/*
 * Hosts the app's screens in a drawer layout and serves as the MainView that presenters drive: it
 * puts fragments into content_frame, shows alerts and the loading indicator, and asks for the
 * phone-state permission. onCreate resolves the SIM's carrier name into preferences, wires the
 * drawer toggle and navigation listener, binds MainViewModel's state to a MainListener, shows the
 * welcome screen on the first start, and takes the shared UpdateManager. Each onResume asks that
 * manager for update info, with a MainListener as success listener on the main executor, and
 * onActivityResult retries a failed update flow. Drawer picks are recorded through the view model.
 */
package com.valsaro.grsuapp;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Message;
import android.os.Process;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertController;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.navigation.NavigationView;

import compat.CompatActivity;
import compat.DrawerToggle;

import data.CarrierTables;

import device.DeviceInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import main.MainListener;
import main.MainState;
import main.MainView;
import main.MainViewModel;

import prefs.Preferences;
import prefs.SharedPrefsStore;

import app.unlock.AboutFragment;
import app.unlock.AppSettingsSpan;
import app.unlock.DebugFragment;
import app.unlock.HelpFragment;
import app.unlock.HistoryFragment;
import app.unlock.UnlockFragment;
import app.unlock.WelcomeFragment;
import app.unlock.WelcomePresenterImpl;

import tasks.CallbackExecutor;
import tasks.MainExecutors;
import tasks.ResultTask;
import tasks.SuccessListenerEntry;

import updates.UpdateComponent;
import updates.UpdateFactory;
import updates.UpdateInfo;
import updates.UpdateManager;
import updates.UpdateModule;

public class MainActivity extends CompatActivity implements MainView, NavigationView.OnNavigationItemSelectedListener
{
  public static final int INITIAL_VALUE = 0;
  /**
   * Presenter of the welcome screen; openUnlock clears it. requestPhonePermission and
   * onRequestPermissionsResult dereference it and cast its view to WelcomeFragment, so it must be
   * set while that screen asks for the permission.
   */
  public WelcomePresenterImpl presenter;
  public AppBarLayout appBar;
  public DrawerLayout drawerLayout;
  /**
   * Holds the MainState LiveData (selected item, app bar visibility, started flag) that
   * MainListener observes; it comes from the activity's ViewModelStore in onCreate.
   */
  public MainViewModel viewModel;
  public View loadingIndicator;
  /**
   * Current alert from showAlert; its dismiss button sets this back to null, and onPause dismisses
   * it if it is showing.
   */
  public AlertDialog dialog;
  public Preferences prefs;
  /**
   * Consecutive failed results from the update flow; onActivityResult resets it to 0 on success
   * and finishes the activity when it reaches 3.
   */
  public int retryCount;
  public UpdateManager updateManager;
  /**
   * Update details handed back to startUpdateFlow when a failed update flow is retried.
   */
  public UpdateInfo updateInfo;

  public MainActivity()
  {
    this.retryCount = 0;
  }

  /**
   * Moves from the welcome flow to the unlock screen: the presenter is dropped, UnlockFragment is
   * shown through showFragment, and the state is republished with the app bar visible.
   */
  @Override
  public final void openUnlock()
  {
    this.presenter = null;
    this.showFragment(new UnlockFragment());
    // The app bar shows on the unlock screen.
    this.appBar.setVisibility(View.VISIBLE);
    // MainState is rebuilt rather than edited: selectedItem and started are carried over, only
    // appBarVisible becomes true, and setValue notifies the MainListener observer.
    MutableLiveData<MainState> state = this.viewModel.state;
    boolean started = state.getValue().started;
    int selectedItem = state.getValue().selectedItem;
    MainState newState = new MainState(selectedItem, true, started);
    state.setValue(newState);
  }

  @Override
  public final void setLoading(boolean loading)
  {
    // A hidden indicator is GONE, so it takes no layout space.
    int state;
    if (loading)
    {
      state = View.VISIBLE;
    }
    else
    {
      state = View.GONE;
    }
    this.loadingIndicator.setVisibility(state);
  }

  /**
   * Request code 200 is the update flow's result. A failure restarts the flow with updateInfo
   * until three have piled up: failures one and two retry, the third finishes the activity. A
   * success resets the count, so the limit counts only failures in a row. If the retry's intent
   * cannot be sent, the exception is only printed.
   */
  @Override
  public final void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    super.onActivityResult(requestCode, resultCode, data);
    if (requestCode == 200)
    {
      if (resultCode != RESULT_OK)
      {
        ++this.retryCount;
        if (this.retryCount < 3)
        {
          UpdateInfo info = this.updateInfo;
          try
          {
            this.updateManager.startUpdateFlow(info, this);
          }
          catch (IntentSender.SendIntentException e)
          {
            e.printStackTrace();
          }
        }
        else
        {
          this.finish();
        }
      }
      else
      {
        this.retryCount = 0;
      }
    }
  }

  @Override
  public final void onBackPressed()
  {
    // An open start drawer is closed first, instead of showing the exit prompt.
    View drawer = this.drawerLayout.findDrawerWithGravity(Gravity.START);
    if (drawer != null ? DrawerLayout.isDrawerOpen(drawer) : false)
    {
      this.drawerLayout.closeDrawers();
    }
    else
    {
      // Without an open drawer, Back asks for confirmation in a yes/no dialog instead of leaving
      // at once.
      final AlertDialog exitDialog = new AlertDialog.Builder(this).create();
      exitDialog.setTitle(R.string.exit_alert_title);

      String yes = this.getString(R.string.alert_btn_yes);
      DialogInterface.OnClickListener listener1 = new DialogInterface.OnClickListener()
      {
        @Override
        public final void onClick(DialogInterface dialog, int which)
        {
          dialog.dismiss();
          MainActivity.this.finish();
        }
      };
      // Buttons are set straight on the dialog's AlertController: each gets its label, a Message
      // from the controller's handler that carries its click listener, and no icon.
      AlertController alertController = exitDialog.controller;
      // Yes finishes the activity, no only dismisses.
      Message positive = alertController.handler.obtainMessage(DialogInterface.BUTTON_POSITIVE, listener1);
      alertController.positiveText = yes;
      alertController.positiveMessage = positive;
      alertController.positiveIcon = null;

      String no = this.getString(R.string.alert_btn_no);
      CancelClickListener listener2 = new CancelClickListener();
      Message negative = alertController.handler.obtainMessage(DialogInterface.BUTTON_NEGATIVE, listener2);
      alertController.negativeText = no;
      alertController.negativeMessage = negative;
      alertController.negativeIcon = null;

      exitDialog.show();
    }
  }

  @Override
  public final void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    this.setContentView(R.layout.activity_main);
    this.appBar = this.findViewById(R.id.app_bar);
    this.loadingIndicator = this.findViewById(R.id.loading_indicator);
    this.prefs = SharedPrefsStore.getInstance(this.getApplicationContext());
    DeviceInfo deviceInfo = DeviceInfo.getInstance(this.getApplicationContext());

    // Look up the carrier name by the SIM's MCC + MNC and its group id, or its carrier name when there is no group id
    Log.d("a", "getCarrier");
    String simOperator = deviceInfo.getSimOperator();
    String carrierName = "";
    String msg;
    // A null or unlisted MCC+MNC skips both tables, so carrierName stays empty.
    if (simOperator != null && Arrays.asList(CarrierTables.operatorCodes).contains(simOperator))
    {
      String key = deviceInfo.getGroupId();
      List list;
      if (key == null)
      {
        Log.d("a", "GID null, trying carrier name");
        key = deviceInfo.getCarrierName();
        list = Arrays.asList(CarrierTables.carrierNames);
      }
      else
      {
        list = Arrays.asList(CarrierTables.groupIds);
      }
      int index = list.indexOf(key);
      // Only indexes 0 to 2 map to displayNames: a key found at index 1 gives displayNames[1],
      // while a miss (-1) or an index of 3 or more leaves the name empty.
      if (index > -1 && index < 3)
      {
        String[] names = CarrierTables.displayNames;
        Log.d("a", "Found name " + names[index]);
        carrierName = names[index];
      }
      else
      {
        msg = "Name not found, returning empty string";
        Log.d("a", msg);
      }
    }
    else
    {
      msg = "MCC + MNC null or not matching, returning empty string";
      Log.d("a", msg);
    }

    ((SharedPrefsStore)this.prefs).putString("carrier", carrierName);
    // The name is stored under "carrier" even when empty and committed synchronously;
    // UnlockRepository.checkEligibility reads that key. With no editor, nothing is committed.
    SharedPreferences.Editor editor = ((SharedPrefsStore)this.prefs).editor;
    if (editor != null) {
      editor.commit();
    }

    Toolbar toolbar = this.findViewById(R.id.toolbar);
    this.getCompatDelegate().setToolbar(toolbar);
    DrawerLayout layout = this.drawerLayout = this.findViewById(R.id.drawer_layout);
    DrawerToggle toggle = new DrawerToggle(this, layout, toolbar);

    // The drawer's listener list is created on first use before the toggle is registered in it.
    if (layout.listeners == null)
    {
      layout.listeners = new ArrayList<>();
    }
    layout.listeners.add(toggle);

    // Bring the toggle in line with the drawer's current state
    DrawerLayout toggleDrawer = toggle.drawer;
    // The start drawer is looked up twice: once for the slide offset (1.0 when open, 0.0
    // otherwise) and once to pick the button's content description, closeDescription while open
    // and openDescription while closed.
    View start = toggleDrawer.findDrawerWithGravity(Gravity.START);
    toggle.setSlideOffset((start != null ? DrawerLayout.isDrawerOpen(start) : false) ? 1.0F : 0.0F);
    View start1 = toggleDrawer.findDrawerWithGravity(Gravity.START);
    int description = (start1 != null ? DrawerLayout.isDrawerOpen(start1) : false) ? toggle.closeDescription : toggle.openDescription;
    DrawerToggle.Delegate delegate = toggle.delegate;
    // The missing-icon warning is logged at most once per toggle, through the warnedNoIcon flag.
    if (!toggle.warnedNoIcon && !delegate.isIconVisible())
    {
      Log.w("ActionBarDrawerToggle",
          "DrawerToggle may not show up because NavigationIcon is not visible. You may need to call actionbar.setDisplayHomeAsUpEnabled(true);");
      toggle.warnedNoIcon = true;
    }
    // The arrow drawable is set as the indicator with the description chosen above.
    delegate.setIndicator(toggle.arrowDrawable, description);

    ((NavigationView)this.findViewById(R.id.nav_view)).setNavigationItemSelectedListener(this);

    WelcomeFragment welcomeFragment = new WelcomeFragment();

    ViewModelStore store = this.getViewModelStore();
    ViewModelProvider.Factory factory = this.getDefaultViewModelProviderFactory();

    (this.viewModel = new ViewModelProvider(store, factory).get(MainViewModel.class)).state.observe(this, new MainListener(this));
    MainState current = this.viewModel.state.getValue();

    // The state must already hold a MainState; a null value throws NullPointerException here.
    Objects.requireNonNull(current);

    // The view model outlives a recreated activity, so the started flag keeps the welcome screen
    // from being added again; only the first onCreate shows it and sets started to true.
    if (!current.started)
    {
      this.showFragment(welcomeFragment);

      MutableLiveData<MainState> state = this.viewModel.state;
      boolean appBarVisible = state.getValue().appBarVisible;
      int selectedItem = state.getValue().selectedItem;
      state.setValue(new MainState(selectedItem, appBarVisible, true));
    }

    Context context = this.getApplicationContext();
    UpdateComponent component;

    // The update component is built once per process under the UpdateFactory class lock and then
    // reused; it takes the application context, or the given context when that is null.
    synchronized (UpdateFactory.class)
    {
      if (UpdateFactory.component == null)
      {
        Context context1 = context.getApplicationContext();
        Context appContext = context1 != null ? context1 : context;
        UpdateModule module = new UpdateModule(appContext);

        UpdateFactory.component = new UpdateComponent(module);
      }
      component = UpdateFactory.component;
    }

    // Each activity instance takes its UpdateManager from the shared component's provider.
    this.updateManager = component.managerProvider.get();
  }

  /**
   * A showing alert is dismissed on pause; the dialog field itself is kept.
   */
  @Override
  public final void onPause()
  {
    super.onPause();
    if (this.dialog != null)
    {
      boolean showing = this.dialog.isShowing();
      if (showing)
      {
        this.dialog.dismiss();
      }
    }
  }

  @Override
  public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
  {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // 101 is the request code used by requestPhonePermission. grantResults is empty when the
    // request was interrupted.
    if (requestCode == 101)
    {
      if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
      {
        this.presenter.navigator.openUnlock();
      }
      else
      {
        // When a rationale may be shown, only the explanation appears; otherwise the explanation
        // is followed by the message on granting the permission by hand, whose settings label is
        // tinted with colorAccent and made clickable through AppSettingsSpan.
        boolean showRationale = shouldShowRequestPermissionRationale("android.permission.READ_PHONE_STATE");

        WelcomeFragment view = (WelcomeFragment)this.presenter.view;
        if (showRationale)
        {
          view.permissionMessage.setText(R.string.permission_explanation_message);
          view.permissionMessage.setVisibility(View.VISIBLE);
        }
        else
        {
          String settingsLabel = view.getString(R.string.settings_app_label);
          Object[] args = new Object[2];
          args[0] = view.getString(R.string.permission_explanation_message);
          Object[] labelArgs = {settingsLabel};
          args[1] = view.getContext().getResources().getString(R.string.permission_manually_message, labelArgs);
          // With explanation E and manual message M the text is "E M"; start is the first place
          // the settings label occurs, and end lies just past it.
          String text = String.format("%s %s", args);
          // the settings label becomes a colored link
          int start = text.indexOf(settingsLabel);
          int end = settingsLabel.length() + start;
          SpannableString spannable = new SpannableString(text);
          // Text added at either end is neither colored nor linked.
          spannable.setSpan(new ForegroundColorSpan(view.getContext().getResources().getColor(R.color.colorAccent)),
              start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
          spannable.setSpan(new AppSettingsSpan(view), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
          view.permissionMessage.setText(spannable);
          // LinkMovementMethod is what makes the clickable span respond to taps.
          view.permissionMessage.setMovementMethod(LinkMovementMethod.getInstance());
          view.permissionMessage.setVisibility(View.VISIBLE);
        }
      }
    }
  }

  /**
   * Each resume requests fresh update info; a new MainListener is queued as the task's success
   * listener to run on the main executor, and dispatchListeners is then called to process the
   * queue.
   */
  @Override
  public final void onResume()
  {
    super.onResume();

    UpdateManager updateManager = this.updateManager;
    ResultTask updateTask = updateManager.requestUpdateInfo();

    MainListener listener = new MainListener(this);

    CallbackExecutor executor = MainExecutors.main;
    SuccessListenerEntry entry = new SuccessListenerEntry(executor, listener);
    updateTask.listenerQueue.enqueue(entry);

    updateTask.dispatchListeners();
  }

  /**
   * The exit item finishes the activity, records the choice and returns true; the other listed
   * items show their screen, are recorded and return false, and unknown ids return false with
   * nothing recorded.
   */
  public final boolean selectNavItem(int id)
  {
    switch(id)
    {
      default:
        return false;
      case R.id.nav_item_exit:
        this.finish();
        this.viewModel.selectItem(id);
        return true;
      case R.id.nav_item_debug:
        Fragment fragment = new DebugFragment();
        this.showFragment(fragment);
        break;
      case R.id.nav_item_about:
        fragment = new AboutFragment();
        this.showFragment(fragment);
        break;
      case R.id.nav_item_help:
        fragment = new HelpFragment();
        this.showFragment(fragment);
        break;
      case R.id.nav_item_history:
        fragment = new HistoryFragment();
        this.showFragment(fragment);
        break;
      case R.id.nav_item_unlock:
        this.openUnlock();
        break;
    }
    this.viewModel.selectItem(id);
    return false;
  }

  /**
   * Each call builds and commits its own transaction on the host's fragment manager, putting
   * fragment into content_frame without a tag.
   */
  public final void showFragment(Fragment fragment)
  {
    FragmentManager fragmentManager = this.fragments.host.fragmentManager;
    BackStackRecord transaction = new BackStackRecord(fragmentManager);

    int containerId = R.id.content_frame;
    transaction.doAddOp(containerId, fragment, null, 2);

    transaction.commitInternal(false);
  }

  @Override
  public final void requestPhonePermission()
  {
    // The check is made for this process's own pid and uid.
    int permission = this.checkPermission("android.permission.READ_PHONE_STATE", Process.myPid(), Process.myUid());

    // When already granted, the unlock screen opens without asking.
    if (permission != PackageManager.PERMISSION_GRANTED) {
      String[] permissionList = {"android.permission.READ_PHONE_STATE"};
      if (TextUtils.isEmpty(permissionList[0])) {
        throw new IllegalArgumentException("Permission request for permissions " + Arrays.toString(permissionList)
            + " must not contain null or empty values");
      }
      this.requestPermissions(permissionList, 101);
    }
    else {
      this.presenter.navigator.openUnlock();
    }
  }

  /**
   * Builds an alert with one dismiss button and a custom body holding message; the dialog is kept
   * in the dialog field so onPause can dismiss it and the button can clear it.
   */
  @Override
  public final void showAlert(String title, String message)
  {
    (this.dialog = new AlertDialog.Builder(this).create()).setTitle(title);
    AlertDialog alert = this.dialog;

    String dismiss = this.getString(R.string.alert_dismiss_btn_text);
    DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener()
    {
      @Override
      public final void onClick(DialogInterface dialog, int which)
      {
        dialog.dismiss();
        MainActivity.this.dialog = null;
      }
    };

    AlertController buttonController = alert.controller;
    Message positive = buttonController.handler.obtainMessage(DialogInterface.BUTTON_POSITIVE, listener);
    buttonController.positiveText = dismiss;
    buttonController.positiveMessage = positive;
    buttonController.positiveIcon = null;

    // The body is a vertical layout as wide as the dialog, holding the message centered in 20sp
    // text with 30px padding on every side.
    LinearLayout layout = new LinearLayout(this);
    ViewGroup.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    layout.setLayoutParams(params);
    layout.setOrientation(LinearLayout.VERTICAL);

    TextView textView = new TextView(this);
    textView.setText(message);
    textView.setGravity(Gravity.CENTER_HORIZONTAL);
    textView.setTextSize(20.0F);
    textView.setPadding(30, 30, 30, 30);
    layout.addView(textView);

    // errors other than code 995 get a "learn more" link
    if (message.contains("ERROR") && !message.contains("ERROR CODE: 995"))
    {
      TextView learnMore = new TextView(this);

      learnMore.setClickable(true);
      learnMore.setMovementMethod(LinkMovementMethod.getInstance());
      // The learn_more string is read as HTML, and LinkMovementMethod makes its links tappable.
      learnMore.setText(Html.fromHtml(this.getString(R.string.learn_more)));
      learnMore.setGravity(Gravity.CENTER_HORIZONTAL);
      learnMore.setTextSize(20.0F);

      layout.addView(learnMore);
    }

    AlertDialog shown = this.dialog;
    AlertController alertController = shown.controller;

    // These three fields match what setting a custom view on the dialog does: the view is used
    // instead of any layout resource, with no custom spacing.
    alertController.view = layout;
    alertController.viewLayoutResId = 0;
    alertController.viewSpacingSpecified = false;

    shown.show();
  }
}
