/*
 * Zero-argument factory that returns a value picked by its type code. The values include app-wide
 * objects such as a coroutine scope, the database, view-model state holders, network clients,
 * adapters, location services and a music player, plus defaults such as no-op actions. The class
 * keeps no state besides the code. The ObjectSerializer constructor fixes the code to 23, which
 * builds the serial descriptor for Unit.
 */
package unnamed;

import androidx.collection.ArrayMap;
import androidx.savedstate.internal.SavedStateRegistryImpl;

import com.weltetra.core.CouponUtils;
import com.weltetra.core.GlideUtils;
import com.weltetra.core.LocationUtils;
import com.weltetra.core.player.MusicPlayer;
import com.weltetra.core.task.AppDatabase;
import com.weltetra.core.task.SpecialBaseTask;
import com.weltetra.core.ui.frag.OpinionFrag;
import com.weltetra.core.ui.frag.PreferenceFrag;
import com.weltetra.core.ui.frag.ReportFrag;
import com.weltetra.core.ui.popup.Alert;
import com.weltetra.core.widget.EmptyView;
import com.weltetra.effectstools.App;
import com.weltetra.effectstools.Nav;
import com.weltetra.effectstools.helper.ExtractResultHelper$VodPageHelper$adapter$2$1;
import com.weltetra.effectstools.ui.ExampleFrag;
import com.weltetra.effectstools.ui.ImageMarkFrag;
import com.weltetra.network.NetStandardKt;
import com.weltetra.network.NetworkClient;
import com.weltetra.network.RetrofitUtils;
import com.weltetra.network.model.BViewModel;

import java.util.LinkedHashMap;

import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.text.CharDirectionality;
import kotlin.text.StringsKt;

import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.JobSupport;
import kotlinx.coroutines.SupervisorKt;
import kotlinx.coroutines.scheduling.DefaultIoScheduler;
import kotlinx.coroutines.scheduling.DefaultScheduler;
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.SerialDescriptorImpl;
import kotlinx.serialization.descriptors.StructureKind;
import kotlinx.serialization.internal.ObjectSerializer;

// Provides shared instances and default values, selected by type.
public final class ProviderFunction implements Function0 {

    /**
     * Codes 0 to 28 have their own cases, and every other value reaches the default branch, which
     * returns SpecialBaseTask.create().
     */
    public final int type;

    public ProviderFunction(int i) {
        this.type = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.type) {
            case 0:
                return ((Alert.Companion) null).noOpUnitAlt();
            case 1:
                return ((Alert.Companion) null).noOpUnit();
            case 2:
                App app = App.instance;
                // A supervisor job keeps a failing child coroutine from cancelling its siblings or
                // the scope. Combining it with the IO scheduler runs the scope's work on IO
                // threads by default.
                CompletableJob job = SupervisorKt.b();
                DefaultScheduler defaultScheduler = Dispatchers.a;
                DefaultIoScheduler defaultIoScheduler = DefaultIoScheduler.a;
                return CoroutineScopeKt.a(CoroutineContext.Element.DefaultImpls.a((JobSupport) job, defaultIoScheduler));
            case 3:
                // Navigates with code 1 and no arguments, then returns Unit so the function still
                // yields a value.
                Nav.navigateCustom(1, null);
                return Unit.INSTANCE;
            case 4:
                return AppDatabase.create();
            case 5:
                return BViewModel.createLoadStateLiveData();
            case 6:
                return BViewModel.createRequestStateFlow();
            case 7:
                return BViewModel.createResponseLiveData();
            case 8:
                // Builds a map from each directionality entry, keyed by the boxed value of its
                // field a. The capacity from the helpers is raised to at least 16, so a result of
                // 10 gives 16 and a result of 40 stays 40.
                Iterable iterable = CharDirectionality.d;
                int iE = MapsKt.e(CollectionsKt.m(iterable, 10));
                LinkedHashMap linkedHashMap = new LinkedHashMap(iE < 16 ? 16 : iE);
                for (Object obj : iterable) {
                    linkedHashMap.put(Integer.valueOf(((CharDirectionality) obj).a), obj);
                }
                return linkedHashMap;
            case 9:
                return CouponUtils.defaultGetCouponAction();
            case 10:
                return CouponUtils.defaultBuyCouponAction();
            case 11:
                // Each call returns a new empty ArrayMap, so callers never share it.
                return new ArrayMap();
            case 12:
                return EmptyView.createViews();
            case 13:
                return ExampleFrag.createBlurOptions();
            case 14:
                return new ExtractResultHelper$VodPageHelper$adapter$2$1(0);
            case 15:
                return GlideUtils.createDefault();
            case 16:
                return ImageMarkFrag.computeRatio();
            case 17:
                return LocationUtils.getSystemLocationManager();
            case 18:
                return LocationUtils.createGeocoder();
            case 19:
                return MusicPlayer.createInstance();
            case 20:
                return NetStandardKt.ignoreStartComplete();
            case 21:
                return NetStandardKt.ignoreGetComplete();
            case 22:
                return NetworkClient.defaultApi();
            case 23:
                {
                    // Builds the object descriptor for "kotlin.Unit".
                    SerialDescriptorImpl descriptor = null;
                    SerialDescriptor[] descriptors = new SerialDescriptor[0];
                    // The descriptor is created only when the name passes this first check and the
                    // kind is OBJECT rather than CLASS. On either failure, Errors.fail runs with
                    // its message, and if it returns, null is returned.
                    if (!StringsKt.m("kotlin.Unit")) {
                        StructureKind classKind = StructureKind.CLASS.a;
                        StructureKind objectKind = StructureKind.OBJECT.a;
                        if (objectKind != classKind) {
                            ClassSerialDescriptorBuilder builder = new ClassSerialDescriptorBuilder("kotlin.Unit");
                            // The element count is the size of the builder's b collection, read
                            // right after the builder is created with nothing added.
                            descriptor = new SerialDescriptorImpl("kotlin.Unit", objectKind, builder.b.size(),
                                    ArraysKt.N(descriptors), builder);
                        } else {
                            Errors.fail("For StructureKind.CLASS please use 'buildClassSerialDescriptor' instead");
                        }
                    } else {
                        Errors.fail("Blank serial names are prohibited");
                    }
                    return descriptor;
                }
            case 24:
                return OpinionFrag.createAdapter();
            case 25:
                return PreferenceFrag.createContent();
            case 26:
                return ReportFrag.createPicAdapter();
            case 27:
                return RetrofitUtils.getDefaultRetrofit();
            case 28:
                return SavedStateRegistryImpl.b();
            default:
                return SpecialBaseTask.create();
        }
    }

    /**
     * The serializer argument is not stored, and this constructor only selects code 23.
     */
    public ProviderFunction(ObjectSerializer objectSerializer) {
        this.type = 23;
    }
}
