/*
 * The rows of the teacher's learning-content search: each item as CustomListAdapterpadhe shows
 * it.
 */
package verma.saga.info.padhebharat;

import android.app.Activity;

import java.util.List;

public class CustomListAdapterpadheadmin extends CustomListAdapterpadhe {

    public CustomListAdapterpadheadmin(Activity activity, List<iwedCastpadhe> movieItems) {
        super(activity, movieItems);
    }
}
