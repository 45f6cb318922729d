/*
 * Presents a small menu of card-payment actions on three text views. One opens the transaction
 * list. One runs the Stone SDK's ReversalProvider with its default UI to cancel transactions that
 * ended in error, reporting the outcome in a toast. One opens stone code management and finishes
 * the current activity. onCreateView must find the views before Eventos attaches the listeners.
 */
package br.com.dorsario.praxiolunavendaembarcada.fragmento;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import br.com.dorsario.praxiolunavendaembarcada.R;
import br.com.dorsario.praxiolunavendaembarcada.Stone.ManageStoneCodeActivity;
import br.com.dorsario.praxiolunavendaembarcada.Stone.TransactionListActivity;

import stone.application.interfaces.StoneCallbackInterface;
import stone.providers.ReversalProvider;

public class MenuStone extends Fragment {

    TextView textViewListTransactionOption;
    TextView textViewCancelTransactionsOption;
    TextView textViewManageStoneCodeOption;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_menu_stone, container, false);

        textViewListTransactionOption = view.findViewById(R.id.listTransactionOption);
        textViewCancelTransactionsOption = view.findViewById(R.id.cancelTransactionsOption);
        textViewManageStoneCodeOption = view.findViewById(R.id.manageStoneCodeOption);

        Eventos();

        return view;
    }

    /**
     * Called from onCreateView after the three views are looked up; calling it earlier would hit
     * null fields.
     */
    public void Eventos() {

        textViewListTransactionOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(),TransactionListActivity.class);
                startActivity(intent);
            }
        });

        textViewCancelTransactionsOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The provider shows its own progress UI with the given message. The callback only
                // shows toasts, and on error it appends the provider's error list to the text.
                ReversalProvider reversalProvider = new ReversalProvider(getActivity());
                reversalProvider.useDefaultUI(true);
                reversalProvider.setDialogMessage("Cancelando transações com erro");
                reversalProvider.setConnectionCallback(new StoneCallbackInterface() {
                    public void onSuccess() {
                        Toast.makeText(getActivity(), "Transações canceladas com sucesso", Toast.LENGTH_SHORT).show();
                    }

                    public void onError() {
                        Toast.makeText(getActivity(), "Ocorreu um erro durante o cancelamento das tabelas: "
                                + reversalProvider.getListOfErrors(), Toast.LENGTH_SHORT).show();
                    }
                });
                reversalProvider.execute();
            }
        });

        textViewManageStoneCodeOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ManageStoneCodeActivity.class);
                startActivity(intent);
                // The host activity is closed after starting stone code management, so returning
                // does not land back on this menu.
                getActivity().finish();
            }
        });
    }


}
