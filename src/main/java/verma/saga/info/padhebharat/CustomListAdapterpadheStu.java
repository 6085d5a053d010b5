/*
 * The rows of the student's learning-content search: each item as CustomListAdapterpadhe shows
 * it.
 */
package verma.saga.info.padhebharat;

import android.app.Activity;

import java.util.List;

public class CustomListAdapterpadheStu extends CustomListAdapterpadhe {

    public CustomListAdapterpadheStu(Activity activity, List<iwedCastpadhe> movieItems) {
        super(activity, movieItems);
    }
}
