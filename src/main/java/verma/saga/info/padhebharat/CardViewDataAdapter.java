/*
 * Shows student entries as RecyclerView cards, each with an upper-cased name and a checkbox tied
 * to the entry's selected flag. Tapping a card opens SendSms with that entry's id, name and class,
 * which onBindViewHolder copies into the holder.
 */
package verma.saga.info.padhebharat;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class CardViewDataAdapter extends RecyclerView.Adapter<CardViewDataAdapter.ViewHolder> {

    private List<iwedCastStudentAll> movieItems = new ArrayList<iwedCastStudentAll>();
    private LayoutInflater inflater;

    /**
     * Keeps a reference to the caller's list, not a copy, so selection toggles made here are seen
     * by the caller.
     */
    public CardViewDataAdapter(Activity activity, List<iwedCastStudentAll> movieItems){
        this.movieItems = movieItems;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.cardview_row, null);
        ViewHolder viewHolder = new ViewHolder(v);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // updating title

        holder.tvVersionName.setText(movieItems.get(position).getName().toString().toUpperCase());
        // The holder keeps the name as stored, not upper-cased, together with id and class, for
        // the card's click handler to send.
        holder.versionName = movieItems.get(position).getName().toString();
        holder.versionId = movieItems.get(position).getCdiaryId().toString();
        holder.versionClass = movieItems.get(position).getClasss().toString();
        // Set from the model on every bind, so a recycled holder does not carry the previous row's
        // tick.
        holder.chkbox.setChecked(movieItems.get(position).isSelected());
        holder.chkbox.setTag(movieItems.get(position));
        // Replaces the listener from any earlier bind. The click has already flipped the box
        // itself, so flipping the model flag keeps the box and the flag equal.
        holder.chkbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(movieItems.get(position).isSelected()){
                    movieItems.get(position).setSelected(false);
                }else
                    movieItems.get(position).setSelected(true);
            }
        });
    }

    @Override
    public int getItemCount() {
        return movieItems.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tvVersionName;
        public String versionName;
        public String versionId;
        public String versionClass;
        public CheckBox chkbox;

        public ViewHolder(View itemView) {
            super(itemView);
            tvVersionName = (TextView) itemView.findViewById(R.id.tvVersionName);
            chkbox = (CheckBox) itemView.findViewById(R.id.checkBox2);

            // Set once per holder, but it reads the version fields at click time, so it always
            // sends the values of the most recent bind.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent newActivity = new Intent(view.getContext(), SendSms.class);
                    newActivity.putExtra("smsidintent", versionId);
                    newActivity.putExtra("smsnameintent", versionName);
                    newActivity.putExtra("smsclassintent", versionClass);
                    view.getContext().startActivity(newActivity);



                }
            });
        }

    }

}
