/*
 * Backs an autocomplete field of operators (OObjMotorista), showing each operator's name in a
 * row_autocomplete_veiculos row. The constructor copies the incoming list into tempItems as a
 * fixed full set. nameFilter searches that copy and refills the adapter's live list with the
 * matches, so each later search still sees every operator. retorna looks an operator up by id in
 * the same full copy, so it works whatever the current filter holds.
 */
package br.com.dorsario.praxiolunavendaembarcada.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import br.com.dorsario.praxiolunavendaembarcada.JsonRetorno.ListarOperadoresRetorno.OObjMotorista;
import br.com.dorsario.praxiolunavendaembarcada.R;

import java.util.ArrayList;
import java.util.List;

public class AdapterMotorista extends ArrayAdapter<OObjMotorista> {
    Context context;
    int resource, textViewResourceId;
    List<OObjMotorista> items, tempItems, suggestions;

    public AdapterMotorista(Context context, int resource, int textViewResourceId, List<OObjMotorista> items) {
        super(context, resource, textViewResourceId, items);
        this.context = context;
        this.resource = resource;
        this.textViewResourceId = textViewResourceId;
        this.items = items;
        // The snapshot is taken once, here. The filter clears and refills the adapter's own list,
        // so the complete set has to be kept apart from it.
        tempItems = new ArrayList<OObjMotorista>(items);
        suggestions = new ArrayList<OObjMotorista>();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.row_autocomplete_veiculos, parent, false);
        }
        // Reads items, the same list handed to the superclass, which clear and add in
        // publishResults change; position indexes the current matches.
        OObjMotorista motorista = items.get(position);
        if (motorista != null) {
            TextView lblName = (TextView)convertView.findViewById(R.id.lbl_name);
            if (lblName != null) {
                lblName.setText(motorista.getNOME());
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
            // The name is the text written into the field when a suggestion is picked.
            return ((OObjMotorista) resultValue).getNOME();
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            if (constraint != null) {
                ArrayList<OObjMotorista> suggestions = new ArrayList<OObjMotorista>();
                for (OObjMotorista motorista : tempItems) {
                    // Case-insensitive substring match: typing "sil" matches a name "Silva".
                    if (motorista.getNOME().toLowerCase().contains(constraint.toString().toLowerCase())){
                        suggestions.add(motorista);
                    }
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = suggestions;
                filterResults.count = suggestions.size();
                return filterResults;
            } else {
                // A null constraint yields count 0, which publishResults treats as nothing to
                // apply.
                return new FilterResults();
            }
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            ArrayList<OObjMotorista> filterList = (ArrayList<OObjMotorista>) results.values;
            // With zero matches the list is not cleared, so the adapter keeps its earlier
            // contents.
            if (results.count > 0) {
                clear();
                for (OObjMotorista motorista : filterList) {
                    add(motorista);
                    notifyDataSetChanged();
                }
            }
        }
    };

    /**
     * Returns the first operator in the full set whose IDOPERADOR equals cod, or null when none
     * does.
     */
    public OObjMotorista retorna(int cod){
        OObjMotorista retorno = null;
        for (OObjMotorista motorista : tempItems) {
            if (motorista.getIDOPERADOR() == cod) {
                retorno = motorista;
                break;
            }
        }
        return retorno;
    }
}
