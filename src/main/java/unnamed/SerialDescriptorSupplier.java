/*
 * Initializers for values derived from a PluginGeneratedSerialDescriptor. Depending on kind,
 * invoke returns the serializers of the descriptor's children, a value built from its type
 * parameters' descriptors, or a value computed from the descriptor and the array held in its field
 * j. The first two branches read the generated serializer stored in field b, which may be null.
 */
package unnamed;

import java.util.ArrayList;

import kotlin.jvm.functions.Function0;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.Platform_commonKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptorKt;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;

public final class SerialDescriptorSupplier implements Function0 {
    public final int kind;
    public final PluginGeneratedSerialDescriptor descriptor;

    public SerialDescriptorSupplier(PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor, int i) {
        this.kind = i;
        this.descriptor = pluginGeneratedSerialDescriptor;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // With no serializer, or a null array from it, the branch returns
                // PluginHelperInterfacesKt.a instead of null.
                GeneratedSerializer generatedSerializer = this.descriptor.b;
                if (generatedSerializer != null) {
                    KSerializer[] childSerializers = generatedSerializer.childSerializers();
                    if (childSerializers != null) {
                        return childSerializers;
                    }
                }
                return PluginHelperInterfacesKt.a;
            case 1:
                GeneratedSerializer generatedSerializer2 = this.descriptor.b;
                // A null serializer or a null result leaves arrayList null, and that null is what
                // reaches Platform_commonKt.b. An empty array gives an empty list instead.
                KSerializer[] typeSerializers = generatedSerializer2 != null ? generatedSerializer2.typeParametersSerializers() : null;
                ArrayList arrayList = typeSerializers != null ? new ArrayList(typeSerializers.length) : null;
                if (typeSerializers != null) {
                    // Descriptors are added in array order, so list index i matches type parameter
                    // i.
                    for (KSerializer kSerializer : typeSerializers) {
                        arrayList.add(kSerializer.getDescriptor());
                    }
                }
                return Platform_commonKt.b(arrayList);
            default:
                PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = this.descriptor;
                // The value of j is cast to a SerialDescriptor array and passed together with the
                // descriptor itself.
                return PluginGeneratedSerialDescriptorKt.a(pluginGeneratedSerialDescriptor, (SerialDescriptor[]) pluginGeneratedSerialDescriptor.j.getValue());
        }
    }
}
