/*
 * Feeds an autocomplete field with trip origins, drawing each row as its description and narrowing
 * the choices with a case-insensitive substring match. The filter always searches tempItems, a
 * copy of the starting list made in the constructor. Because of that copy, each new query is
 * matched against the full set and not only against rows an earlier filtering already removed.
 * publishResults then swaps the adapter's rows for the matches.
 */
package br.com.dorsario.praxiolunavendaembarcada.Adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import br.com.dorsario.praxiolunavendaembarcada.JsonRetorno.ListaOrigensViagem;
import br.com.dorsario.praxiolunavendaembarcada.R;

import java.util.ArrayList;
import java.util.List;

public class AdapterListaOrigensViagem extends ArrayAdapter<ListaOrigensViagem> {
    Activity activity;
    int resource;
    int textViewResourceId;
    /**
     * items is the list given to the superclass and indexed by getView; tempItems is the search
     * pool; suggestions receives each new match list.
     */
    List<ListaOrigensViagem> items, tempItems, suggestions;

    public AdapterListaOrigensViagem(@NonNull Activity activity, int resource, int textViewResourceId, List<ListaOrigensViagem> items) {
        super(activity, resource, textViewResourceId, items);
        this.activity = activity;
        this.resource = resource;
        this.textViewResourceId = textViewResourceId;
        this.items = items;
        tempItems = new ArrayList(items);
        suggestions = new ArrayList();
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        // A recycled row is reused as it is, and only its text is replaced.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // The layout is fixed here; the resource ids stored by the constructor are not read by
            // getView.
            convertView = inflater.inflate(R.layout.row_autocomplete_origens, parent, false);
        }
        ListaOrigensViagem origem = items.get(position);
        if (origem != null) {
            TextView lblName = (TextView) convertView.findViewById(R.id.lbl_name);


            // Skipped if the inflated layout has no lbl_name view.
            if (lblName != null) {
                lblName.setText(origem.getDescricao());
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
            // Picking a suggestion writes its description into the field, rather than the object's
            // toString.
            return ((ListaOrigensViagem) resultValue).getDescricao();
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            // A null constraint gives empty results with count 0, so publishResults keeps the
            // current rows. Matching lowercases both sides, so typing "pau" matches an origin
            // described as "SAO PAULO".
            if (constraint != null) {
                suggestions = new ArrayList<>();
                for (ListaOrigensViagem origem : tempItems) {
                    if (origem.getDescricao().toLowerCase().contains(constraint.toString().toLowerCase())) {
                        suggestions.add(origem);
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
            List<ListaOrigensViagem> filterList = (ArrayList<ListaOrigensViagem>) results.values;
            // Only a non-empty match list replaces the rows; with no matches, the rows from the
            // previous filtering stay on screen.
            if (results != null && results.count > 0) {
                clear();
                for (ListaOrigensViagem origem : filterList) {
                    add(origem);
                    notifyDataSetChanged();
                }
            }
        }
    };

}
