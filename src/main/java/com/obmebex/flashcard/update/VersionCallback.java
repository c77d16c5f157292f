/*
 * Parses the downloaded version JSON and compares its version code with the installed package's.
 * When the published version is newer, it posts a notification; tapping it opens the download URL
 * with ACTION_VIEW.
 */
package com.obmebex.flashcard.update;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.obmebex.flashcard.R;
import com.obmebex.flashcard.update.data.model.VersionInfo;
import common.app.core.AppContext;

class VersionCallback extends AsyncHttpResponseHandler {
    @Override
    public void onSuccess(String response) {
        try {
            VersionInfo versionInfo = UpdateChecker.gson.fromJson(response, VersionInfo.class);
            Context context = AppContext.getApplication();
            int currentVersion = context.getPackageManager().getPackageInfo(context.getPackageName(),
                    0).versionCode;
            // For example, a published code of 12 against an installed 11 posts the notice, while
            // 11 or lower posts nothing.
            if (versionInfo.getVersionCode() > currentVersion) {
                long when = System.currentTimeMillis();
                // The ticker text is empty and the timestamp is the current time.
                Notification notification = new Notification(R.drawable.ic_app_launcher, "", when);
                Uri uri = Uri.parse(versionInfo.getDownloadUrl());
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, 0);
                notification.setLatestEventInfo(
                        context,
                        context.getResources().getString(R.string.notification_download_title),
                        context.getResources().getString(R.string.notification_download_content).replace("%", versionInfo.getVersionName()),
                        pendingIntent);
                // Auto-cancel removes the notification once it is tapped.
                notification.flags |= Notification.FLAG_AUTO_CANCEL;
                NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                // A fixed id of 1 means a later notice replaces an earlier one instead of adding
                // another.
                notificationManager.notify(1, notification);
            }
        } catch (PackageManager.NameNotFoundException ex) {
        } catch (Exception ex) {
        }
        super.onSuccess(response);
    }
}
