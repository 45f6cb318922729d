/*
 * Supplies locality rows to an autocomplete field, showing each one's description and filtering by
 * a case-insensitive substring match. Searches run over tempItems, a copy taken at construction,
 * so each query sees the complete set regardless of earlier narrowing. The results go to
 * publishResults, which refills the adapter's rows only when something matched.
 */
package br.com.dorsario.praxiolunavendaembarcada.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import br.com.dorsario.praxiolunavendaembarcada.DTO.Localidades;
import br.com.dorsario.praxiolunavendaembarcada.R;

import java.util.ArrayList;
import java.util.List;

public class AdapterLocalidades extends ArrayAdapter<Localidades> {
    Context context;
    int resource, textViewResourceId;
    /**
     * The suggestions field is only assigned in the constructor; performFiltering builds its own
     * local list.
     */
    List<Localidades> items, tempItems, suggestions;

    public AdapterLocalidades(Context context, int resource, int textViewResourceId, List<Localidades> items) {
        super(context, resource, textViewResourceId, items);
        this.context = context;
        this.resource = resource;
        this.textViewResourceId = textViewResourceId;
        this.items = items;
        tempItems = new ArrayList(items);
        suggestions = new ArrayList();
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        // Inflates row_autocomplete_localidades only when no recycled view is given; resource and
        // textViewResourceId are not used for the layout.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.row_autocomplete_localidades, parent, false);
        }
        Localidades localidade = items.get(position);
        if (localidade != null) {
            TextView lblName = (TextView) convertView.findViewById(R.id.lbl_name);


            // Skipped if the inflated layout has no lbl_name view.
            if (lblName != null) {
                lblName.setText(localidade.getDescricao());
            }
        }
        return convertView;
    }

    @NonNull
    @Override
    public Filter getFilter() {
        return nameFilter;
    }

    Filter nameFilter = new Filter() {

        @Override
        public CharSequence convertResultToString(Object resultValue) {
            // The chosen suggestion is written into the field as its description.
            return ((Localidades) resultValue).getDescricao();
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            // The comparison lowercases both the item and the typed text with the default locale,
            // so "cam" matches "Campinas"; a null constraint returns count 0.
            if (constraint != null) {
                List<Localidades> suggestions = new ArrayList<>();
                for (Localidades localidade : tempItems) {
                    if (localidade.getDescricao().toLowerCase().contains(constraint.toString().toLowerCase())) {
                        suggestions.add(localidade);
                    }
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = suggestions;
                filterResults.count = suggestions.size();
                return filterResults;
            } else {
                return new FilterResults();
            }
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            List<Localidades> filterList = (ArrayList<Localidades>) results.values;
            // Zero matches leave the last shown rows in place; otherwise the rows are cleared and
            // each match is added.
            if (results != null && results.count > 0) {
                clear();
                for (Localidades localidade : filterList) {
                    add(localidade);
                    notifyDataSetChanged();
                }
            }
        }
    };

}
