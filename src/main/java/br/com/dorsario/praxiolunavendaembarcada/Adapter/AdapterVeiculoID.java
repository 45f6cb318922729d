/*
 * Feeds vehicle records to a filterable dropdown keyed by vehicle number. getView shows the number
 * of each current entry, and the custom Filter refills the adapter from a private snapshot as the
 * user types. performFiltering runs off the UI thread and builds only a new local list.
 * publishResults, on the UI thread, is where the adapter's contents change.
 */
package br.com.dorsario.praxiolunavendaembarcada.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import br.com.dorsario.praxiolunavendaembarcada.JsonRetorno.ListarVeiculosRetorno.OObj;
import br.com.dorsario.praxiolunavendaembarcada.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Autocomplete adapter for the vehicles of the trip-change dialog, shown and matched by their
 * vehicle number (ID_VEICULO): a case-insensitive substring test against the full list given at construction.
 */
public class AdapterVeiculoID extends ArrayAdapter<OObj> {
    Context context;
    int resource, textViewResourceId;
    /**
     * tempItems is copied once in the constructor and never changed, so each search scans every
     * vehicle even after clear() has emptied the adapter.
     */
    List<OObj> items, tempItems, suggestions;

    public AdapterVeiculoID(Context context, int resource, int textViewResourceId, List<OObj> items) {
        super(context, resource, textViewResourceId, items);
        this.context = context;
        this.resource = resource;
        this.textViewResourceId = textViewResourceId;
        this.items = items;
        tempItems = new ArrayList<OObj>(items);
        suggestions = new ArrayList<OObj>();
    }

    private static String texto(OObj veiculo) {
        // The number is turned into text with String.valueOf and trimmed, with null giving "". A
        // null number therefore matches only an empty query, and an empty query matches all
        // vehicles.
        return veiculo.getIDVEICULO() == null ? "" : String.valueOf(veiculo.getIDVEICULO()).trim();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated only when there is no view to reuse. If the item at this position
        // is null, the label keeps its existing text.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.row_autocomplete_veiculos, parent, false);
        }
        OObj veiculo = items.get(position);
        if (veiculo != null) {
            TextView lblName = (TextView) convertView.findViewById(textViewResourceId);
            if (lblName != null) {
                lblName.setText(texto(veiculo));
            }
        }
        return convertView;
    }

    @Override
    public Filter getFilter() {
        return filtro;
    }

    Filter filtro = new Filter() {
        @Override
        public CharSequence convertResultToString(Object resultValue) {
            // The text put into the field when a suggestion is picked, the same vehicle number
            // shown in the row.
            return texto((OObj) resultValue);
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            // With a null constraint the returned results have count 0, so publishResults changes
            // nothing.
            if (constraint != null) {
                List<OObj> suggestions = new ArrayList<OObj>();
                for (OObj veiculo : tempItems) {
                    // A substring test, not a prefix test: typing "23" matches vehicle 1234, since
                    // "1234".contains("23") holds. Lowercasing matters only for letters in the
                    // number.
                    if (texto(veiculo).toLowerCase().contains(constraint.toString().toLowerCase())) {
                        suggestions.add(veiculo);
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
            ArrayList<OObj> filterList = (ArrayList<OObj>) results.values;
            // A query with no matches leaves the earlier entries in place instead of emptying the
            // list.
            if (results.count > 0) {
                clear();
                for (OObj veiculo : filterList) {
                    add(veiculo);
                }
                // Called once after the whole list is rebuilt so the dropdown redraws.
                notifyDataSetChanged();
            }
        }
    };
}
