/*
 * LiveData transformation callback: each incoming source value is handed, with the stored
 * mediator, to one of two transformation helpers chosen by the type code.
 */
package unnamed;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.Transformations$switchMap$2;

import kotlin.jvm.functions.Function1;

// Transforms source LiveData incoming values.
public final class TransformationFunction implements Function1 {

    /**
     * 0 selects Transformations.e, and every other value selects the switchMap helper.
     */
    public final int type;

    public final MediatorLiveData liveData;

    public TransformationFunction(MediatorLiveData mediatorLiveData, int i) {
        this.type = i;
        this.liveData = mediatorLiveData;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i = this.type;
        MediatorLiveData mediatorLiveData = this.liveData;
        switch (i) {
            case 0:
                return Transformations.e(mediatorLiveData, obj);
            default:
                return Transformations$switchMap$2.a(mediatorLiveData, obj);
        }
    }
}
