/*
 * Static one-line wrappers around framework calls for notification channels, content-resolver
 * queries that take a Bundle of query arguments, and job-scheduler work items. Each performs
 * exactly the wrapped call with no checks of its own.
 */
package unnamed;

import android.app.NotificationChannel;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.app.job.JobWorkItem;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

public abstract class ContentJobHelper { 
   /**
    * The importance comes first here, while the NotificationChannel constructor takes it last.
    */
   public static NotificationChannel newNotificationChannel(int importance, String id, String name) {
     return new NotificationChannel(id, name, importance);
   } 
   /**
    * Passes a null cancellation signal, so the query cannot be cancelled once it starts.
    */
   public static Cursor queryWithProjection(ContentResolver resolver, Uri uri, String[] projection, Bundle queryArgs) {
     return resolver.query(uri, projection, queryArgs, null);
   } 
   public static Cursor queryProjected(ContentResolver resolver, Uri uri, String[] projection, Bundle queryArgs) {
     return resolver.query(uri, projection, queryArgs, null);
   } 
   /**
    * Adds the work item to the job that info describes.
    */
   public static void enqueueWork(JobScheduler scheduler, JobInfo info, JobWorkItem item) {
     scheduler.enqueue(info, item);
   } 
   /**
    * A null projection asks for every column of the external image collection.
    */
   public static Cursor queryImages(ContentResolver resolver, Bundle queryArgs) {
     return resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, queryArgs, null);
   } 
   /**
    * Also passes a null projection, so every column of the given URI is returned.
    */
   public static Cursor queryAll(ContentResolver resolver, Uri uri, Bundle queryArgs) {
     return resolver.query(uri, null, queryArgs, null);
   } 
   public static JobWorkItem newJobWorkItem(Intent intent) {
     return new JobWorkItem(intent);
   } 
 }
