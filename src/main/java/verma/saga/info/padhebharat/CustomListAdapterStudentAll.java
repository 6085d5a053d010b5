/*
 * Shows each person as name over those of class, section and contact that are set, with a check box that sets the
 * person's selected flag.
 */
package verma.saga.info.padhebharat;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import java.util.List;

public class CustomListAdapterStudentAll extends ListRowAdapter<iwedCastStudentAll> {

    public CustomListAdapterStudentAll(Activity activity, List<iwedCastStudentAll> movieItems) {
        super(activity, movieItems, R.layout.list_row_check);
    }

    @Override
    void bind(View row, iwedCastStudentAll movie) {
        show(row, R.id.title, movie.getName());
        show(row, R.id.detail, joined(", ", joined(" ", movie.getClasss(), movie.getSec()), movie.getContact()));
        final iwedCastStudentAll person = movie;
        CheckBox selected = (CheckBox) row.findViewById(R.id.selected);
        selected.setOnCheckedChangeListener(null);
        selected.setChecked(person.isSelected());
        selected.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean isChecked) {
                person.setSelected(isChecked);
            }
        });
    }

    /** The parts that are set (not null or empty), with the separator between them. */
    private static String joined(String separator, String... parts) {
        StringBuilder out = new StringBuilder();
        for (String part : parts) {
            if (part != null && !part.isEmpty()) {
                out.append(out.length() > 0 ? separator : "").append(part);
            }
        }
        return out.toString();
    }
}
