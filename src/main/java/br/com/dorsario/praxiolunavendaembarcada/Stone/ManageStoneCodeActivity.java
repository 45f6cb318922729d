/*
 * Manages the Stone codes active on the terminal: the list is rebuilt from the SDK session's user
 * models on start and after each successful activation or deactivation. Adding runs an
 * ActiveApplicationProvider activate with the typed code, and tapping a row asks for confirmation
 * before running deactivate on that code; both build their provider through NovoProvider. The
 * adapter is the screen's only record of what is active, and Back reports from it whether any code
 * is held.
 */
package br.com.dorsario.praxiolunavendaembarcada.Stone;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import br.com.dorsario.praxiolunavendaembarcada.MainActivity;
import br.com.dorsario.praxiolunavendaembarcada.R;

import java.util.ArrayList;
import java.util.List;

import stone.application.interfaces.StoneCallbackInterface;
import stone.providers.ActiveApplicationProvider;
import stone.user.UserModel;
import stone.utils.Stone;

/**
 * Lists the Stone codes active on the terminal, activates a new one and deactivates the one
 * tapped. MenuStone finishes MainActivity when it opens this screen, so leaving it starts
 * MainActivity again on the Stone menu.
 */
public class ManageStoneCodeActivity extends AppCompatActivity {

    /**
     * Backing list for the ListView; CarregaStoneCodes clears and refills it, and onBackPressed
     * reads its count.
     */
    private ArrayAdapter<String> adapterStoneCodes;
    private TextView textViewSemStoneCode;
    private EditText editTextNovoStoneCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manage_stone_code);

        textViewSemStoneCode = findViewById(R.id.textViewSemStoneCode);
        editTextNovoStoneCode = findViewById(R.id.editTextNovoStoneCode);
        ListView listViewStoneCodes = findViewById(R.id.listViewStoneCodes);
        // Starts from a mutable ArrayList because ArrayAdapter.clear and add throw
        // UnsupportedOperationException on a fixed-size list such as one from Arrays.asList.
        adapterStoneCodes = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        listViewStoneCodes.setAdapter(adapterStoneCodes);

        Button buttonAdicionar = findViewById(R.id.buttonAdicionarStoneCode);
        buttonAdicionar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed, so spaces around the code are not sent and a field holding only spaces
                // counts as empty.
                final String stoneCode = editTextNovoStoneCode.getText().toString().trim();
                if (stoneCode.equals("")) {
                    editTextNovoStoneCode.setError("Informe o Stone Code");
                    return;
                }
                // A new provider for each attempt; it is final so the error callback can read this
                // provider's getListOfErrors.
                final ActiveApplicationProvider provider = NovoProvider("Ativando o Stone Code");
                provider.setConnectionCallback(new StoneCallbackInterface() {
                    @Override
                    public void onSuccess() {
                        editTextNovoStoneCode.setText("");
                        Toast.makeText(ManageStoneCodeActivity.this, "Stone Code ativado com sucesso", Toast.LENGTH_SHORT).show();
                        // Reloads from the session instead of adding the typed code, so the list
                        // shows what the SDK now holds.
                        CarregaStoneCodes();
                    }

                    @Override
                    public void onError() {
                        Toast.makeText(ManageStoneCodeActivity.this, "Erro na ativação do Stone Code: "
                                + provider.getListOfErrors(), Toast.LENGTH_LONG).show();
                    }
                });
                provider.activate(stoneCode);
            }
        });

        listViewStoneCodes.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Read and captured before the dialog opens, so the code confirmed is the one that
                // was tapped even if the list reloads meanwhile.
                final String stoneCode = adapterStoneCodes.getItem(position);
                new AlertDialog.Builder(ManageStoneCodeActivity.this)
                        .setTitle("Desativar o Stone Code " + stoneCode + "?")
                        .setPositiveButton("SIM", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                Desativar(stoneCode);
                            }
                        })
                        .setNegativeButton("NÃO", null)
                        .show();
            }
        });

        CarregaStoneCodes();
    }

    private ActiveApplicationProvider NovoProvider(String mensagem) {
        ActiveApplicationProvider provider = new ActiveApplicationProvider(this);
        provider.setDialogMessage(mensagem);
        // useDefaultUI(true) has the SDK show its own progress UI with the message set just above.
        provider.useDefaultUI(true);
        return provider;
    }

    private void Desativar(String stoneCode) {
        final ActiveApplicationProvider provider = NovoProvider("Desativando o Stone Code");
        provider.setConnectionCallback(new StoneCallbackInterface() {
            @Override
            public void onSuccess() {
                Toast.makeText(ManageStoneCodeActivity.this, "Stone Code desativado", Toast.LENGTH_SHORT).show();
                CarregaStoneCodes();
            }

            @Override
            public void onError() {
                Toast.makeText(ManageStoneCodeActivity.this, "Erro ao desativar o Stone Code: "
                        + provider.getListOfErrors(), Toast.LENGTH_LONG).show();
            }
        });
        provider.deactivate(stoneCode);
    }

    private void CarregaStoneCodes() {
        adapterStoneCodes.clear();
        // A null list from the session is treated the same as no codes.
        List<UserModel> userModelList = Stone.sessionApplication.getUserModelList();
        if (userModelList != null) {
            for (UserModel userModel : userModelList) {
                adapterStoneCodes.add(userModel.getStoneCode());
            }
        }
        // The empty-state label shows only when nothing was loaded.
        textViewSemStoneCode.setVisibility(adapterStoneCodes.getCount() == 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Back starts MainActivity on the Stone menu; it counts as validated only while a code is
     * active.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(this, MainActivity.class);
        // Under the standard launch mode, CLEAR_TOP finishes a MainActivity already in the task
        // along with whatever sits above it, and starts a new one whose onCreate reads these
        // extras.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        Bundle bundle = new Bundle();
        bundle.putBoolean("key_abrir_menu_stone", true);
        // Counts the adapter as last loaded, not the session: after deactivating the only code the
        // list is empty, so false is sent.
        bundle.putBoolean("key_validado_stone", adapterStoneCodes.getCount() > 0);
        intent.putExtras(bundle);
        startActivity(intent);
        // Without finish, this screen would stay on the back stack when no MainActivity was below
        // it.
        finish();
    }
}
