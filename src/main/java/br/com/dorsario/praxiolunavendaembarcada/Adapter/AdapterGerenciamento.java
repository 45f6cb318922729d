/*
 * Feeds Gerenciamento entries to an autocomplete-style list, drawing each one with the
 * row_autocomplete_localidades layout and its description text. The constructor keeps a copy,
 * tempItems, of the starting list, and the filter always searches that copy, so narrowing the
 * shown list does not shrink later searches. Matching is a case-insensitive substring test on the
 * description. Publishing replaces the adapter's contents with the matches, and
 * convertResultToString puts the chosen entry's description into the text field.
 */
package br.com.dorsario.praxiolunavendaembarcada.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import br.com.dorsario.praxiolunavendaembarcada.DTO.Gerenciamento;
import br.com.dorsario.praxiolunavendaembarcada.R;

import java.util.ArrayList;
import java.util.List;

public class AdapterGerenciamento
        extends ArrayAdapter<Gerenciamento> {

    Context context;
    int resource, textViewResourceId;
    /**
     * items is the list handed to the ArrayAdapter superclass, which the filter's clear and add
     * calls change. tempItems is the copy taken at construction.
     */
    List<Gerenciamento> items, tempItems, suggestions;

    public AdapterGerenciamento(Context context, int resource,
                                int textViewResourceId,
                                List<Gerenciamento> items) {
        super(context, resource, textViewResourceId, items);
        this.context = context;
        this.resource = resource;
        this.textViewResourceId = textViewResourceId;
        this.items = items;
        // The copy is taken once, so entries added to the caller's list later are never searched
        // by the filter.
        tempItems = new ArrayList<Gerenciamento>(items);
        suggestions = new ArrayList<Gerenciamento>();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View viewRow = convertView;
        // A recycled row passed in by the list is reused; a new row is inflated only when none is
        // given.
        if (viewRow == null) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            viewRow = inflater.inflate(R.layout.row_autocomplete_localidades, parent, false);
        }

        Gerenciamento gerenciamento = items.get(position);
        if (gerenciamento != null) {
            TextView lblName = (TextView) viewRow
                    .findViewById(R.id.lbl_name);
            if (lblName != null )
                lblName.setText(gerenciamento.getDescricao());
        }
        return viewRow;
    }

    @Override
    public Filter getFilter() {
        return nameFilter;
    }

    /**
     * Each pass builds a fresh suggestions list, and that list is returned as the results.
     */
    Filter nameFilter = new Filter() {

        @Override
        public CharSequence convertResultToString(Object resultValue)
        {
            return ((Gerenciamento) resultValue).getDescricao();
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint)
        {
            // A null constraint returns empty FilterResults whose count is 0, so publishResults
            // leaves the shown list as it is.
            if (constraint != null)
            {
                List<Gerenciamento> suggestions = new ArrayList<Gerenciamento>();
                for (Gerenciamento gerenciamento : tempItems)
                {
                    // Both sides are lowercased, so typing "cent" matches a description "Centro".
                    if (gerenciamento.getDescricao().toLowerCase().contains(constraint.toString().toLowerCase()))
                    {
                        suggestions.add(gerenciamento);
                    }
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = suggestions;
                filterResults.count = suggestions.size();
                return filterResults;
            } else
            {
                return new FilterResults();
            }

        }

        @Override
        protected void publishResults(CharSequence constraint,
                                      FilterResults results)
        {
            List<Gerenciamento> filterList = (ArrayList<Gerenciamento>) results.values;
            // When nothing matches, the previous contents stay on screen. Otherwise the list is
            // cleared and refilled with the matches in the order of the copy.
            if (results.count > 0)
            {
                clear();
                for (Gerenciamento gerenciamento : filterList)
                {
                    add(gerenciamento);
                    notifyDataSetChanged();
                }
            }
        }
    };
}
