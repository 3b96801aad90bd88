/*
 * Splash screen that fades in four views over one second. When the fade ends, it checks the
 * external storage write permission before entering the app. Entering starts deleting cache files
 * in the background, clears the "app" preferences after an app update, creates a launcher shortcut
 * once, opens the next screen and finishes. On first launch the next screen is
 * LaunchWelcomeActivity; on later launches it is MainActivity. A permission denial shows a dialog
 * that either opens system settings or closes the splash.
 */
package com.quavavan.client.ui;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;

import com.quavavan.client.R;
import com.dalretec.android.utils.AppUtils;
import com.dalretec.android.utils.DialogUtils;
import com.dalretec.android.utils.PermissionUtils;
import com.dalretec.android.utils.ShortcutUtils;
import com.dalretec.android.utils.SpUtils;
import com.dalretec.android.utils.StorageUtils;

import java.io.File;
import java.util.Locale;

import rx.functions.Action1;
import rx.Observable;

/**
 * 闪屏页
 */
public class SplashingActivity extends AppCompatActivity {

  @Bind(R.id.icAppname)
  View icAppname;
  @Bind(R.id.icCopyright)
  View icCopyright;
  @Bind(R.id.icSplashFlag)
  View icSplashFlag;
  @Bind(R.id.icSplashLogo)
  View icSplashLogo;
  /**
   * Replaced with a new set on every onResume; null before the first resume.
   */
  private AnimatorSet animatorSet;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // KitKat and later add immersive sticky mode, so a swipe shows the navigation bar only
    // briefly. Older versions just hide it.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
      getWindow().getDecorView().setSystemUiVisibility(
          View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    } else {
      getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
    }
    setContentView(R.layout.activity_splashing);
    ButterKnife.bind(this);
    // The views start fully transparent, which matches the 0 start value of every fade.
    icAppname.setAlpha(0.0f);
    icCopyright.setAlpha(0.0f);
    icSplashLogo.setAlpha(0.0f);
    icSplashFlag.setAlpha(0.0f);
  }

  @Override
  protected void onPause() {
    // The fade stops without its end listener, so a splash left early does not enter the app;
    // onResume starts it again.
    if (animatorSet != null) {
      animatorSet.removeAllListeners();
      animatorSet.cancel();
    }
    JPushInterface.onPause(this);
    super.onPause();
  }

  @Override
  protected void onResume() {
    JPushInterface.onResume(this);
    super.onResume();
    // The fade restarts on every resume. Coming back from settings therefore replays it and checks
    // the permission again.
    startAnimation();
  }

  private void startAnimation() {
    ObjectAnimator animator1 = ObjectAnimator.ofFloat(icAppname, "alpha", 0.0f, 1.0f);
    ObjectAnimator animator2 = ObjectAnimator.ofFloat(icCopyright, "alpha", 0.0f, 1.0f);
    ObjectAnimator animator3 = ObjectAnimator.ofFloat(icSplashFlag, "alpha", 0.0f, 1.0f);
    ObjectAnimator animator4 = ObjectAnimator.ofFloat(icSplashLogo, "alpha", 0.0f, 1.0f);
    animatorSet = new AnimatorSet();
    // setDuration on the set applies 1000 ms to each child, and playTogether runs all four at
    // once, so the whole fade takes one second.
    animatorSet.setDuration(1000);
    animatorSet.playTogether(animator1, animator2, animator3, animator4);
    animatorSet.addListener(new Animator.AnimatorListener() {
      @Override
      public void onAnimationStart(Animator animation) {

      }

      @Override
      public void onAnimationEnd(Animator animation) {

        // Navigation runs only from the end callback. onPause removes this listener before
        // cancelling, so an interrupted fade never enters the app.
        if (!PermissionUtils.hasPermission(SplashingActivity.this,
            Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
          PermissionUtils.requestPermission(SplashingActivity.this,
              Manifest.permission.WRITE_EXTERNAL_STORAGE,
              new PermissionUtils.PermissionCallback() {

                @Override
                public void onDenied() {
                  showPermissionDialog();
                }

                @Override
                public void onGranted() {
                  enterApp();
                }
              });
        } else {
          enterApp();
        }
      }

      @Override
      public void onAnimationCancel(Animator animation) {

      }

      @Override
      public void onAnimationRepeat(Animator animation) {

      }
    });
    animatorSet.start();
  }

  private void showPermissionDialog() {
    // The dialog cannot be dismissed with back, so the user has to choose. The first listener
    // opens the system application settings and leaves the splash open, so returning triggers
    // onResume and a new check. The second listener finishes the splash.
    Dialog dialog = DialogUtils.createFullDialog(this, "权限申请",
        String.format(Locale.CHINA, "在设置-应用-村村特工-权限中开启%s权限,以正常使用村村特工功能",
            "存储"), "去设置", "取消", new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
            Intent intent = new Intent(Settings.ACTION_APPLICATION_SETTINGS);
            startActivity(intent);
          }
        }, new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
            finish();
          }
        });
    dialog.setCancelable(false);
    dialog.show();
  }

  private void enterApp() {
    // Cache deletion runs on the io scheduler and is not awaited, so the next screen starts while
    // files are still being removed.
    clearCacheFiles();
    if (AppUtils.hasBeenUpdated(this)) {
      // After an update the "app" preferences are wiped, and the current last update time is
      // stored in the default preferences.
      SpUtils.clearPrefs(this, "app");
      SpUtils.putDefaultLong(this, "last_update_time",
          AppUtils.getLastUpdateTime(this));
    }
    createShortcut();
    // shouldShowWelcome returns false only while welcome_launch is unset, so the first launch
    // opens LaunchWelcomeActivity and every later launch opens MainActivity.
    startActivity(shouldShowWelcome() ? new Intent(this, MainActivity.class)
        : new Intent(this, LaunchWelcomeActivity.class));
    // Finishing removes the splash, so pressing back on the next screen does not return here.
    finish();
  }

  // Returns whether the app was launched before and marks the current launch
  private boolean shouldShowWelcome() {
    boolean showWelcome =
        SpUtils.getDefaultBoolean(this, "welcome_launch", false);
    if (!showWelcome) {
      SpUtils.putDefaultBoolean(this, "welcome_launch", true);
    }
    return showWelcome;
  }

  private void createShortcut() {
    // The flag is set only after createShortcut returns. This stops a duplicate shortcut from
    // being created on every launch.
    if (!SpUtils.getDefaultBoolean(this, "shortcut_is_created", false)) {
      ShortcutUtils.createShortcut(getApplicationContext());
      SpUtils.putDefaultBoolean(this, "shortcut_is_created", true);
    }
  }

  private void clearCacheFiles() {
    File f = new File(StorageUtils.getCachePath(getApplicationContext()));
    // listFiles returns null when the path is not a directory or cannot be read, which is why null
    // is checked before Observable.from. Only the directory's direct entries are passed to delete,
    // and its boolean result is ignored.
    if (f.exists() && f.listFiles() != null && f.listFiles().length > 0) {
      Observable.from(f.listFiles()).subscribeOn(rx.schedulers.Schedulers.io()).subscribe(new Action1<File>() {
        @Override
        public void call(File file) {
          deleteFile(file);
        }

        public void deleteFile(File file) {
          file.delete();
        }
      });
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    System.gc();
  }
}
