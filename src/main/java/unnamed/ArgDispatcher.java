/*
 * Provides one Function1 class that stands in for many single-argument callbacks, choosing the
 * target by a fixed integer code. Network response handling, permission popups, fragment layout
 * tweaks, view factories, saved-state list helpers and serializer lookup all share it. Each branch
 * casts the argument to the type its target expects, so a mismatched code and argument ends in a
 * ClassCastException. Primitive results come back boxed, because invoke returns Object.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import androidx.savedstate.serialization.SavedStateConfigurationKt;
import androidx.savedstate.serialization.SavedStateConfiguration_androidKt;

import com.weltetra.core.Permissions;
import com.weltetra.core.permission.PermissionDescription;
import com.weltetra.core.permission.PermissionInterceptor;
import com.weltetra.core.ui.frag.OpinionFrag;
import com.weltetra.core.ui.frag.OpinionFrag$adapter$2$1;
import com.weltetra.core.ui.frag.PreferenceFrag;
import com.weltetra.core.ui.frag.PrivacyCenterFrag;
import com.weltetra.core.ui.frag.ReportFrag;
import com.weltetra.core.ui.frag.ReportFrag$adapter$2$1;
import com.weltetra.core.ui.frag.ReportTitleFrag;
import com.weltetra.effectstools.ui.dialog.SelectColorDialog;
import com.weltetra.effectstools.ui.dialog.SelectModeDialog;
import com.weltetra.network.NetStandardKt;
import com.weltetra.network.NetworkClient;
import com.weltetra.network.ResponseWrapper;
import com.lxj.xpopup.XPopup;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.List;

import kotlin.collections.ArraysKt;
import kotlin.collections.IndexedValue;
import kotlin.jvm.JvmClassMappingKt;
import kotlin.jvm.functions.Function1;
import kotlin.reflect.KClass;
import kotlin.sequences.Sequence;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.PolymorphicSerializer;
import kotlinx.serialization.SerializersCacheKt;
import kotlinx.serialization.SerializersKt;
import kotlinx.serialization.internal.SerializerCache;

/** Single-argument callback dispatching to one of many handlers, selected by {@code type}. */
public final class ArgDispatcher implements Function1 {
    /**
     * Set once in the constructor, so each instance always takes the same branch.
     */
    public final int type;

    public ArgDispatcher(int type) {
        this.type = type;
    }

    @Override
    public final Object invoke(Object obj) {
        int type = this.type;
        // Stays null unless the serializer lookup in the default branch finds or builds one.
        KSerializer serializer = null;
        switch (type) {
            case 0:
                // Codes 0 to 23 forward the cast argument to a static handler and return its
                // result unchanged.
                return NetStandardKt.ignoreStartSubscribe((Disposable) obj);
            case 1:
                return NetStandardKt.handleResponse((ResponseWrapper) obj);
            case 2:
                return NetStandardKt.handleMessage((String) obj);
            case 3:
                return NetworkClient.onLogSent((String) obj);
            case 4:
                return NetworkClient.identityKey((String) obj);
            case 5:
                return OpinionFrag.toastResponse((ResponseWrapper) obj);
            case 6:
                return OpinionFrag$adapter$2$1.applyPicMargins((ViewGroup.MarginLayoutParams) obj);
            case 7:
                return PermissionDescription.configurePopup((XPopup.Builder) obj);
            case 8:
                return PermissionInterceptor.configurePopup((XPopup.Builder) obj);
            case 9:
                return Permissions.ignoreDeniedList((List) obj);
            case 10:
                return Permissions.ignoreGrantedList((List) obj);
            case 11:
                return Permissions.configurePopup((XPopup.Builder) obj);
            case 12:
                return Permissions.configureExplainPopup((XPopup.Builder) obj);
            case 13:
                return PreferenceFrag.configurePopup((XPopup.Builder) obj);
            case 14:
                return PrivacyCenterFrag.createItemView((Context) obj);
            case 15:
                return PrivacyCenterFrag.applyItemLayout((ViewGroup.MarginLayoutParams) obj);
            case 16:
                return ReportFrag.handleResponse((ResponseWrapper) obj);
            case 17:
                return ReportFrag$adapter$2$1.applyItemMargins((ViewGroup.MarginLayoutParams) obj);
            case 18:
                return ReportTitleFrag.createTitleView((Context) obj);
            case 19:
                return ReportTitleFrag.setItemHeight((ViewGroup.MarginLayoutParams) obj);
            case 20:
                // Codes 20 and 21 pass a List on to the saved-state configuration helpers.
                return SavedStateConfigurationKt.a((List) obj);
            case 21:
                return SavedStateConfiguration_androidKt.a((List) obj);
            case 22:
                return SelectColorDialog.setCellWidth((ViewGroup.MarginLayoutParams) obj);
            case 23:
                return SelectModeDialog.setCellWidth((ViewGroup.MarginLayoutParams) obj);
            case 24:
                {
                    Sequence sequence = (Sequence) obj;
                    // getClass() throws NullPointerException on a null argument before the
                    // iterator is requested.
                    sequence.getClass();
                    return sequence.iterator();
                }
            case 25:
                // Code 25 returns its argument as is.
                return obj;
            case 26:
                {
                    IndexedValue indexedValue = (IndexedValue) obj;
                    // As in code 24, getClass() rejects a null argument before the field is read.
                    indexedValue.getClass();
                    return indexedValue.b;
                }
            case 27:
                // Yields a boxed Boolean: true only for a null argument.
                return obj == null;
            case 28:
                {
                    ArraysKt.h(null, obj);
                    throw null;
                }
            default:
                {
                    // Every code not covered above, including 29 and any negative code, comes here
                    // and must be given a KClass.
                    KClass kClass = (KClass) obj;
                    SerializerCache cache = SerializersCacheKt.a;
                    kClass.getClass();
                    // A non-null result is returned directly; a null result leads to the interface
                    // check below.
                    KSerializer found = SerializersKt.b(kClass);
                    // Fall back to a polymorphic serializer for interfaces without a registered one.
                    if (found == null) {
                        // Example: an interface with no result from the lookup gets a
                        // PolymorphicSerializer, while a concrete class with no result makes
                        // invoke return null.
                        if (JvmClassMappingKt.b(kClass).isInterface()) {
                            serializer = new PolymorphicSerializer<>(kClass);
                        }
                    } else {
                        serializer = found;
                    }
                    return serializer;
                }
        }
    }
}
