package br.com.dorsario.praxiolunavendaembarcada.Stone;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import br.com.dorsario.praxiolunavendaembarcada.MainActivity;
import br.com.dorsario.praxiolunavendaembarcada.R;

import java.util.List;

import stone.application.StoneStart;
import stone.application.interfaces.StoneCallbackInterface;
import stone.providers.ActiveApplicationProvider;
import stone.user.UserModel;
import stone.utils.Stone;

/**
 * Makes sure the terminal has an active Stone code before a Stone card payment or the Stone menu.
 * With a code already active it returns to MainActivity at once; otherwise the operator types the
 * code and it is activated. MainActivity is restarted with key_validado_stone, and with
 * key_abrir_menu_stone when this screen was opened for the Stone menu.
 */
public class ValidationActivity extends AppCompatActivity {

    private boolean abrirMenuStone = false;
    private EditText editTextStoneCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle extras = getIntent().getExtras();
        if (extras != null && extras.containsKey("key_abrir_menu_stone")) {
            abrirMenuStone = extras.getBoolean("key_abrir_menu_stone", false);
        }

        // Loads the codes already activated on this terminal.
        StoneStart.init(this);
        List<UserModel> userModelList = Stone.sessionApplication.getUserModelList();
        if (userModelList != null && userModelList.size() > 0) {
            RetornaMainActivity();
            return;
        }

        setContentView(R.layout.activity_validation);
        editTextStoneCode = findViewById(R.id.editTextStoneCode);
        Button buttonAtivar = findViewById(R.id.buttonAtivarStoneCode);
        buttonAtivar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String stoneCode = editTextStoneCode.getText().toString().trim();
                if (stoneCode.equals("")) {
                    editTextStoneCode.setError("Informe o Stone Code");
                    return;
                }
                Ativar(stoneCode);
            }
        });
    }

    private void Ativar(String stoneCode) {
        final ActiveApplicationProvider activeApplicationProvider = new ActiveApplicationProvider(this);
        activeApplicationProvider.setDialogMessage("Ativando o Stone Code");
        activeApplicationProvider.useDefaultUI(true);
        activeApplicationProvider.setConnectionCallback(new StoneCallbackInterface() {
            @Override
            public void onSuccess() {
                Toast.makeText(ValidationActivity.this, "Stone Code ativado com sucesso", Toast.LENGTH_SHORT).show();
                RetornaMainActivity();
            }

            @Override
            public void onError() {
                Toast.makeText(ValidationActivity.this, "Erro na ativação do Stone Code: "
                        + activeApplicationProvider.getListOfErrors(), Toast.LENGTH_LONG).show();
            }
        });
        activeApplicationProvider.activate(stoneCode);
    }

    /**
     * The MainActivity below this screen is replaced by a new one, whose onCreate reads the
     * extras and opens the card payment or the Stone menu.
     */
    private void RetornaMainActivity() {
        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        Bundle bundle = new Bundle();
        bundle.putBoolean("key_validado_stone", true);
        if (abrirMenuStone)
            bundle.putBoolean("key_abrir_menu_stone", true);
        intent.putExtras(bundle);
        startActivity(intent);
        finish();
    }
}
