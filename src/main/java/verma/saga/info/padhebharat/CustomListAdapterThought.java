/*
 * The rows of examformat_checkmarks_teacher: each exam format as CustomListAdapterMarksList
 * shows it.
 */
package verma.saga.info.padhebharat;

import android.app.Activity;

import java.util.List;

public class CustomListAdapterThought extends CustomListAdapterMarksList {

    public CustomListAdapterThought(Activity activity, List<iwedCastdeletethought> movieItems) {
        super(activity, movieItems);
    }
}
