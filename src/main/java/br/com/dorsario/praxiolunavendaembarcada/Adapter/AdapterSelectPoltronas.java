/*
 * Backs a seat autocomplete field of PoltronaXmlRetorno entries, each row showing the seat's
 * caption in a row_autocomplete_poltronas layout. Its filter returns an empty result for every
 * input and publishes nothing. So typing never narrows the adapter's list, which stays exactly as
 * the constructor received it.
 */
package br.com.dorsario.praxiolunavendaembarcada.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import br.com.dorsario.praxiolunavendaembarcada.JsonRetorno.PoltronaXmlRetorno;
import br.com.dorsario.praxiolunavendaembarcada.R;

import java.util.ArrayList;
import java.util.List;

public class AdapterSelectPoltronas extends ArrayAdapter<PoltronaXmlRetorno> {
    Context context;
    int resource, textViewResourceId;
    List<PoltronaXmlRetorno> items, tempItems, suggestions;

    public AdapterSelectPoltronas(Context context, int resource, int textViewResourceId, List<PoltronaXmlRetorno> items) {
        super(context, resource, textViewResourceId, items);
        this.context = context;
        this.resource = resource;
        this.textViewResourceId = textViewResourceId;
        this.items = items;
        // tempItems copies the list at construction; the filter here does not read it.
        tempItems = new ArrayList<PoltronaXmlRetorno>(items);
        suggestions = new ArrayList<PoltronaXmlRetorno>();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.row_autocomplete_poltronas, parent, false);
        }
        // items is the list passed to the superclass, so position indexes that list as given.
        PoltronaXmlRetorno poltrona = items.get(position);
        if (poltrona != null) {
            TextView lblName = (TextView)convertView.findViewById(R.id.lbl_name);
            if (lblName != null) {
                lblName.setText(poltrona.getCaption());
            }
        }
        return convertView;
    }

    @Override
    public Filter getFilter() {
        return nameFilter;
    }

    Filter nameFilter = new Filter() {
        @Override
        public CharSequence convertResultToString(Object resultValue) {
            // The caption is the text placed in the field when a seat is picked.
            return ((PoltronaXmlRetorno) resultValue).getCaption();
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            // The constraint is ignored, and the result has no values and a count of 0.
            return new FilterResults();
        }

        // The empty body leaves the adapter's data and its rows as they were.
        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
        }
    };
}
