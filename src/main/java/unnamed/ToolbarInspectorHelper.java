/*
 * Static wrappers over platform APIs for two jobs: registering toolbar properties with a
 * view-inspector PropertyMapper, and building custom typeface fallbacks from font families. Each
 * map method registers one property name under the caller's attribute id and returns the int id
 * that PropertyMapper assigns, which the caller keeps for reading the property later. The typeface
 * helpers create builders, and a caller chains further families and a system fallback onto them.
 */
package unnamed;

import android.graphics.Typeface;
import android.graphics.fonts.Font;
import android.graphics.fonts.FontFamily;
import android.view.inspector.PropertyMapper;

public abstract class ToolbarInspectorHelper { 
   /**
    * mapResourceId marks the value as a resource reference rather than a plain number.
    */
   public static int mapPopupTheme(PropertyMapper mapper, int attributeId) {
     return mapper.mapResourceId("popupTheme", attributeId);
   } 
   /**
    * mapObject covers values with no primitive mapping, such as text, drawables or menus.
    */
   public static int mapSubtitle(PropertyMapper mapper, int attributeId) {
     return mapper.mapObject("subtitle", attributeId);
   } 
   public static int mapTitle(PropertyMapper mapper, int attributeId) {
     return mapper.mapObject("title", attributeId);
   } 
   /**
    * mapInt treats the value as a plain int, such as a margin in pixels.
    */
   public static int mapTitleMarginBottom(PropertyMapper mapper, int attributeId) {
     return mapper.mapInt("titleMarginBottom", attributeId);
   } 
   public static int mapTitleMarginEnd(PropertyMapper mapper, int attributeId) {
     return mapper.mapInt("titleMarginEnd", attributeId);
   } 
   public static int mapTitleMarginStart(PropertyMapper mapper, int attributeId) {
     return mapper.mapInt("titleMarginStart", attributeId);
   } 
   public static int mapTitleMarginTop(PropertyMapper mapper, int attributeId) {
     return mapper.mapInt("titleMarginTop", attributeId);
   } 
   /**
    * Names a system font family to fall back on after the custom families.
    */
   public static void setSystemFallback(Typeface.CustomFallbackBuilder builder, String familyName) {
     builder.setSystemFallback(familyName);
   } 
   public static int mapCollapseContentDescription(PropertyMapper mapper, int attributeId) {
     return mapper.mapObject("collapseContentDescription", attributeId);
   } 
   public static int mapCollapseIcon(PropertyMapper mapper, int attributeId) {
     return mapper.mapObject("collapseIcon", attributeId);
   } 
   /**
    * The family given here becomes the first family in the fallback chain.
    */
   public static Typeface.CustomFallbackBuilder newCustomFallbackBuilder(FontFamily family) {
     return new Typeface.CustomFallbackBuilder(family);
   } 
   public static int mapContentInsetEnd(PropertyMapper mapper, int attributeId) {
     return mapper.mapInt("contentInsetEnd", attributeId);
   } 
   public static int mapContentInsetEndWithActions(PropertyMapper mapper, int attributeId) {
     return mapper.mapInt("contentInsetEndWithActions", attributeId);
   } 
   public static int mapContentInsetLeft(PropertyMapper mapper, int attributeId) {
     return mapper.mapInt("contentInsetLeft", attributeId);
   } 
   public static int mapContentInsetRight(PropertyMapper mapper, int attributeId) {
     return mapper.mapInt("contentInsetRight", attributeId);
   } 
   public static int mapContentInsetStart(PropertyMapper mapper, int attributeId) {
     return mapper.mapInt("contentInsetStart", attributeId);
   } 
   public static int mapContentInsetStartWithNavigation(PropertyMapper mapper, int attributeId) {
     return mapper.mapInt("contentInsetStartWithNavigation", attributeId);
   } 
   /**
    * Performs the same call as createFontFamilyBuilder, seeding a family builder with one font.
    */
   public static FontFamily.Builder newFontFamilyBuilder(Font font) {
     return new FontFamily.Builder(font);
   } 
   /**
    * Empty body, like doNothing, so calling it has no effect.
    */
   public static void noOp() {} 
   public static int mapLogo(PropertyMapper mapper, int attributeId) {
     return mapper.mapObject("logo", attributeId);
   } 
   public static int mapLogoDescription(PropertyMapper mapper, int attributeId) {
     return mapper.mapObject("logoDescription", attributeId);
   } 
   public static int mapMenu(PropertyMapper mapper, int attributeId) {
     return mapper.mapObject("menu", attributeId);
   } 
   public static FontFamily.Builder createFontFamilyBuilder(Font font) {
     return new FontFamily.Builder(font);
   } 
   public static void doNothing() {} 
   public static int mapNavigationContentDescription(PropertyMapper mapper, int attributeId) {
     return mapper.mapObject("navigationContentDescription", attributeId);
   } 
   public static int mapNavigationIcon(PropertyMapper mapper, int attributeId) {
     return mapper.mapObject("navigationIcon", attributeId);
   } 
 }
