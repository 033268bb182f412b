/*
 * Static wrappers for building launcher shortcuts and for setting the content MIME types that an
 * editor accepts. Each does exactly one builder call or field write, so a caller creates a builder
 * with newBuilder, applies setters, and builds the shortcut itself.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ShortcutInfo;
import android.graphics.drawable.Icon;
import android.os.PersistableBundle;
import android.view.inputmethod.EditorInfo;

import java.util.Set;

public abstract class ShortcutBuilderHelper { 
   /**
    * Assigns the array reference directly to the public field, with no builder involved.
    */
   public static void setContentMimeTypes(EditorInfo info, String[] contentMimeTypes) {
     info.contentMimeTypes = contentMimeTypes;
   } 
   public static void setDisabledMessage(ShortcutInfo.Builder builder, CharSequence message) {
     builder.setDisabledMessage(message);
   } 
   /**
    * The id passed here identifies the shortcut that this builder will describe.
    */
   public static ShortcutInfo.Builder newBuilder(Context context, String id) {
     return new ShortcutInfo.Builder(context, id);
   } 
   /**
    * Empty body, so calling it has no effect.
    */
   public static void noOp() {} 
   public static void setRank(ShortcutInfo.Builder builder, int rank) {
     builder.setRank(rank);
   } 
   public static void setActivity(ShortcutInfo.Builder builder, ComponentName activity) {
     builder.setActivity(activity);
   } 
   public static void setIcon(ShortcutInfo.Builder builder, Icon icon) {
     builder.setIcon(icon);
   } 
   public static void setExtras(ShortcutInfo.Builder builder, PersistableBundle extras) {
     builder.setExtras(extras);
   } 
   public static void setLongLabel(ShortcutInfo.Builder builder, CharSequence longLabel) {
     builder.setLongLabel(longLabel);
   } 
   /**
    * The raw Set is handed to a method declared with Set<String>, so every element must be a
    * String.
    */
   public static void setCategories(ShortcutInfo.Builder builder, Set categories) {
     builder.setCategories(categories);
   } 
 }
