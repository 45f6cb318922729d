/*
 * Binds one editable passenger form per seat in listaPoltrona and writes each edit straight back
 * into that seat's Poltrona object. On every bind it first unhooks the text watchers left on a
 * recycled holder, then fills the fields from the seat, then attaches fresh watchers.
 * guardarWatcher and removerWatcher track those watchers through each field's tag. The document
 * spinner and the birth-date picker write into the same Poltrona, so the list passed in holds
 * everything the user entered.
 */
package br.com.dorsario.praxiolunavendaembarcada.Adapter;

import android.app.DatePickerDialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import br.com.dorsario.praxiolunavendaembarcada.JsonRetorno.Poltrona;
import br.com.dorsario.praxiolunavendaembarcada.R;
import br.com.dorsario.praxiolunavendaembarcada.View.ViewHolderPassageiros;

import java.util.ArrayList;
import java.util.Calendar;

import org.apache.commons.lang3.StringUtils;

public class AdapterPassageiros extends RecyclerView.Adapter {

    private ArrayList<Poltrona> listaPoltrona;
    private Context context;

    public AdapterPassageiros(ArrayList<Poltrona> listaPoltrona, Context context) {
        this.listaPoltrona = listaPoltrona;
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.view_holder_passageiro, parent, false);

        return new ViewHolderPassageiros(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        final ViewHolderPassageiros viewHolderPassageiros = (ViewHolderPassageiros) holder;

        viewHolderPassageiros.getTextViewNumPoltrona().setText(String.valueOf(listaPoltrona.get(position).getPoltrona()));
        // These removals must run before the setText calls below. A recycled holder still carries
        // watchers for its previous seat, and setText would fire them and copy this seat's text
        // into that seat's Poltrona.
        removerWatcher(viewHolderPassageiros.getEditTextNomeCli());
        removerWatcher(viewHolderPassageiros.getEditTextDocumentoCli());
        removerWatcher(viewHolderPassageiros.getEditTextCpfCli());
        viewHolderPassageiros.getEditTextNomeCli().setText(listaPoltrona.get(position).getNomeCliente());
        viewHolderPassageiros.getEditTextDocumentoCli().setText(listaPoltrona.get(position).getDocumentoCliente());
        viewHolderPassageiros.getEditTextCpfCli().setText(listaPoltrona.get(position).getCpfCliente());
        viewHolderPassageiros.getEditTextDataNascimento().setText(listaPoltrona.get(position).getDataNascimento());

        // setOnItemSelectedListener replaces the previous listener, so unlike the text fields no
        // removal step is needed.
        viewHolderPassageiros.getSpinner().setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Spinner index 0 is stored as document type 1, index 1 as type 2, and so on.
                listaPoltrona.get(position).setTipoDocumento(i + 1);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // The watcher is kept in the field's tag before it is added, so the next bind of this
        // holder can find and remove it.
        viewHolderPassageiros.getEditTextNomeCli().addTextChangedListener(guardarWatcher(viewHolderPassageiros.getEditTextNomeCli(), new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each change copies the field's whole current text into the seat, not only the
                // changed part.
                listaPoltrona.get(position).setNomeCliente(viewHolderPassageiros.getEditTextNomeCli().getText().toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        }));

        viewHolderPassageiros.getEditTextDocumentoCli().addTextChangedListener(guardarWatcher(viewHolderPassageiros.getEditTextDocumentoCli(), new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                listaPoltrona.get(position).setDocumentoCliente(viewHolderPassageiros.getEditTextDocumentoCli().getText().toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        }));

        viewHolderPassageiros.getEditTextCpfCli().addTextChangedListener(guardarWatcher(viewHolderPassageiros.getEditTextCpfCli(), new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                listaPoltrona.get(position).setCpfCliente(viewHolderPassageiros.getEditTextCpfCli().getText().toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        }));

        // Clicking the birth-date field opens a picker that starts on today's date.
        viewHolderPassageiros.getEditTextDataNascimento().setOnClickListener((view) -> {

            Calendar mcurrentDate = Calendar.getInstance();
            int mYear = mcurrentDate.get(Calendar.YEAR);
            int mMonth = mcurrentDate.get(Calendar.MONTH);
            int mDay = mcurrentDate.get(Calendar.DAY_OF_MONTH);

            DatePickerDialog mDatePicker;

            mDatePicker = new DatePickerDialog(context, (datepicker, year, month, day) -> {
                // Calendar months start at 0, hence month + 1. For example, day 5, month 0 and
                // year 1990 give "05/01/1990".
                String data = StringUtils.leftPad(Integer.toString(day), 2, "0") + "/" + StringUtils.leftPad(Integer.toString(month + 1), 2, "0") + "/" + year;

                viewHolderPassageiros.getEditTextDataNascimento().setText(data);

                // The field and the seat receive the same formatted text.
                listaPoltrona.get(position).setDataNascimento(data);
            }, mYear, mMonth, mDay);

            mDatePicker.show();

        });

    }

    /**
     * Stores the watcher in the field's tag and returns it unchanged, so the call can be passed
     * straight to addTextChangedListener.
     */
    private TextWatcher guardarWatcher(TextView campo, TextWatcher watcher) {
        campo.setTag(watcher);
        return watcher;
    }

    private void removerWatcher(TextView campo) {
        // The instanceof check skips fields whose tag is empty or holds something else, as on a
        // holder's first bind.
        if (campo.getTag() instanceof TextWatcher) {
            campo.removeTextChangedListener((TextWatcher) campo.getTag());
        }
    }

    @Override
    public int getItemCount() {
        return listaPoltrona.size();
    }
}
