/*
 * Supplies Localidades entries to an autocomplete-style list, drawing each row from
 * row_autocomplete_origens with the locality's description. The list given at construction is
 * copied into tempItems, and every filter pass searches that copy instead of the shown list. The
 * filter keeps descriptions that contain the typed text, ignoring case, and swaps them into the
 * adapter. Choosing a suggestion writes its description back to the text field.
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

import br.com.dorsario.praxiolunavendaembarcada.DTO.Localidades;
import br.com.dorsario.praxiolunavendaembarcada.R;

import java.util.ArrayList;
import java.util.List;

public class AdapterListaLocOrigens
        extends ArrayAdapter<Localidades> {

    /**
     * Serves as the Context for the superclass and as the source of the layout inflater in
     * getView.
     */
    Activity activity;
    int resource, textViewResourceId;
    List<Localidades> items, tempItems, suggestions;

    public AdapterListaLocOrigens(Activity contexto, int resource,
                                  int textViewResourceId,
                                  List<Localidades> items) {
        super(contexto, resource, textViewResourceId, items);
        this.activity = contexto;
        this.resource = resource;
        this.textViewResourceId = textViewResourceId;
        this.items = items;
        // The copy is fixed at construction, so later additions to the caller's list are not
        // searched.
        tempItems = new ArrayList<Localidades>(items);
        suggestions = new ArrayList<Localidades>();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View viewRow = convertView;
        if (viewRow == null) {
            LayoutInflater inflater = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            viewRow = inflater.inflate(R.layout.row_autocomplete_origens, parent, false);
        }

        // Reads items, the list that clear and add change during filtering, so each row shows the
        // filtered entry at that position.
        Localidades localidades = items.get(position);
        if (localidades != null) {
            TextView lblName = (TextView) viewRow
                    .findViewById(R.id.lbl_name);
            if (lblName != null )
                lblName.setText(localidades.getDescricao());
        }
        return viewRow;
    }

    @Override
    public Filter getFilter() {
        return nameFilter;
    }

    /**
     * Each pass builds a new suggestions list and returns it as results.values.
     */
    Filter nameFilter = new Filter() {
        @Override
        public CharSequence convertResultToString(Object resultValue)
        {
            return ((Localidades) resultValue).getDescricao();
        }
        @Override
        protected FilterResults performFiltering(CharSequence constraint)
        {
            // With no constraint the result is empty with count 0, and publishResults then changes
            // nothing.
            if (constraint != null)
            {
                List<Localidades> suggestions = new ArrayList<Localidades>();
                for(Localidades cidade : tempItems)
                {
                    // Lowercasing both strings makes "SAO" match a description "Sao Paulo".
                    if (cidade.getDescricao().toLowerCase().contains(constraint.toString().toLowerCase()))
                    {
                        suggestions.add(cidade);
                    }
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = suggestions;
                filterResults.count = suggestions.size();
                return filterResults;
            }
            else
            {
                return new FilterResults();
            }
        }
        @Override
        protected void publishResults(CharSequence constraint,
                                      FilterResults results)
        {
            List<Localidades> filterList = (ArrayList<Localidades>) results.values;
            // An empty match leaves the earlier suggestions in place. Any match clears the adapter
            // and adds the matches in the order of the copy.
            if (results.count > 0)
            {
                clear();
                for(Localidades cidade : filterList)
                {
                    add(cidade);
                    notifyDataSetChanged();
                }
            }
        }
    };
}
