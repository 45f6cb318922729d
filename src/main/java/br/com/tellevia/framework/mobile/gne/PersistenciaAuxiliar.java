/*
 * Keeps the records of the NFC-e being built in a static list that every instance shares, and
 * mirrors that list into a file on external storage, one record per line. fnGerarPersistencia
 * builds a record from the XML fragment made by the shared Xml_ElementosEnvioNFCe, replaces the
 * matching record or appends a new one, and then rewrites the whole file. The read, alter and
 * remove methods reload the file only when memory is empty, and they change memory alone, so
 * fnAtualizarPersistencia must run afterwards for the file to match. Each method that reads or
 * changes the list synchronizes on it.
 */
package br.com.tellevia.framework.mobile.gne;

import android.os.Environment;

import br.com.tellevia.framework.mobile.exception.TelleviaException;
import br.com.tellevia.framework.mobile.gne.nfce.xml.Objetos;
import br.com.tellevia.framework.mobile.gne.nfce.xml.Xml_ElementosEnvioNFCe;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Persistencia da NFC-e aberta: um registro por grupo do XML, guardado em memoria e no arquivo
 * Persistencia.txt. Cada registro e "tipo¦fragmento" (01 ide/emit/dest, 03 total, 04 transp,
 * 06 infAdic) ou "tipo¦numero¦fragmento" (02 item, 05 pagamento), com ¦ = {@link Utils#D_PIPE}.
 */
public class PersistenciaAuxiliar extends Utils {

    public static final String ARQUIVO = "Persistencia.txt";

    /** Registros da nota aberta, na ordem em que foram gravados. */
    private static final List<String> registros = new ArrayList<String>();

    private static File arquivo() {
        return new File(Environment.getExternalStorageDirectory(), ARQUIVO);
    }

    private static Xml_ElementosEnvioNFCe elementos() {
        // Index 42 of the Objetos registry, the same shared object every caller receives.
        return (Xml_ElementosEnvioNFCe) Objetos.getInstance(42);
    }

    /**
     * Gera o fragmento XML do grupo tipo (1 abertura, 2 item, 3 total, 4 transporte, 5 pagamento,
     * 6 encerramento) a partir dos parametros "nome¥valor" e grava o registro.
     */
    public int fnGerarPersistencia(String[] parametros, int tipo) throws TelleviaException {
        Xml_ElementosEnvioNFCe xml = elementos();
        String registro;
        synchronized (registros) {
            switch (tipo) {
                case GERAR_ABERTURA:
                    registro = "01" + D_PIPE + xml.fnGerarIde() + xml.fnGerarEmit() + xml.fnGerarDest(parametros);
                    break;
                case GERAR_VENDA_ITEM:
                    // The counters go up before the record is built, so the number written into
                    // the record is the counter's value after the increment.
                    fnIncrementarContadorItens();
                    fnIncrementarTotalItens();
                    registro = "02" + D_PIPE + getContadorItens() + D_PIPE + xml.fnGerarDet(parametros);
                    break;
                case GERAR_TOTALIZACAO:
                    registro = "03" + D_PIPE + xml.fnGerarTotal(parametros);
                    break;
                case GERAR_TRANSPORTE:
                    registro = "04" + D_PIPE + xml.fnGerarTransp(parametros);
                    break;
                case GERAR_PAGAMENTO:
                    fnIncrementarContadorPagamentos();
                    registro = "05" + D_PIPE + getContadorPagamento() + D_PIPE + xml.fnGerarPag(parametros);
                    break;
                case GERAR_ENCERRAMENTO:
                    registro = "06" + D_PIPE + xml.fnGerarEncerramento(parametros);
                    break;
                default:
                    throw new TelleviaException(D_RET_ERRO_METODO, "Tipo de persistencia invalido: " + tipo);
            }
            // The type code is rebuilt from tipo to match the record prefix; for example, 2
            // becomes "02".
            String tipoRegistro = String.format("%02d", tipo);
            // The limit of 3 keeps the fragment whole even if it contains the separator, and field
            // 1 holds the item or payment number. Every other type searches with "", which matches
            // the first record of that type, so a new call replaces that record instead of adding
            // a second one.
            String item = (tipo == GERAR_VENDA_ITEM || tipo == GERAR_PAGAMENTO) ? registro.split("\\" + D_PIPE, 3)[1] : "";
            int indice = localizar(tipoRegistro, item);
            if (indice >= 0) {
                registros.set(indice, registro);
            } else {
                registros.add(registro);
            }
        }
        // The file is rewritten after this lock is released; fnAtualizarPersistencia takes the
        // lock again.
        return fnAtualizarPersistencia();
    }

    /** Regrava o arquivo com os registros em memoria. */
    public int fnAtualizarPersistencia() throws TelleviaException {
        File f = arquivo();
        synchronized (registros) {
            try {
                if (f.getParentFile() != null) {
                    f.getParentFile().mkdirs();
                }
                // Opening with append=false truncates the file, so a successful write leaves
                // exactly the records that are in memory, each ending in '\n'. A record that
                // contains a newline would be read back by carregarSeVazio as two records.
                Writer w = new OutputStreamWriter(new FileOutputStream(f, false), StandardCharsets.UTF_8);
                try {
                    for (String r : registros) {
                        w.write(r);
                        w.write('\n');
                    }
                } finally {
                    w.close();
                }
            } catch (Exception e) {
                // Any I/O failure becomes a TelleviaException with D_RET_ERRO_ARQUIVO, and the
                // in-memory records are left unchanged.
                throw new TelleviaException(D_RET_ERRO_ARQUIVO, "Erro ao gravar persistencia: " + e.getMessage());
            }
        }
        return 1;
    }

    /** Registro do tipo/item (com o prefixo), "" se nao existe. Le o arquivo se a memoria esta vazia. */
    public String fnRetornarLinhaPersistencia(String tipo, String item) {
        synchronized (registros) {
            // When memory is empty, for example after a restart or after
            // fnZerarPersistenciaMemoria while the file still exists, this call reloads the
            // records from the file.
            carregarSeVazio();
            int i = localizar(tipo, item);
            return i < 0 ? "" : registros.get(i);
        }
    }

    public String fnRetornarValorPersistencia(String tipo, String item, String tag) {
        return fnRetornarValorTagXML(fnRetornarLinhaPersistencia(tipo, item), tag);
    }

    /**
     * Returns 0 when no record matches. Otherwise it returns 1 after replacing the tag value in
     * memory only.
     */
    public int fnAlterarValorPersistencia(String tipo, String item, String tag, String valor) {
        synchronized (registros) {
            carregarSeVazio();
            int i = localizar(tipo, item);
            if (i < 0) {
                return 0;
            }
            registros.set(i, fnAlterarValorTagXML(registros.get(i), tag, valor));
            return 1;
        }
    }

    /** Troca o registro inteiro; sem o prefixo do tipo, ele e acrescentado. */
    public int fnAlterarLinhaPersistencia(String tipo, String item, String linha) {
        synchronized (registros) {
            carregarSeVazio();
            int i = localizar(tipo, item);
            if (i < 0) {
                return 0;
            }
            // For tipo "02", item "3" and linha "<det>…</det>", the record becomes
            // "02¦3¦<det>…</det>". With a blank item the prefix is just "02¦".
            String prefixo = tipo + D_PIPE + (fnTaVazio(item) ? "" : item + D_PIPE);
            registros.set(i, linha.startsWith(tipo + D_PIPE) ? linha : prefixo + linha);
            return 1;
        }
    }

    public int fnRemoverValorPersistencia(String tipo, String item, String tag) {
        synchronized (registros) {
            carregarSeVazio();
            int i = localizar(tipo, item);
            if (i < 0) {
                return 0;
            }
            String r = registros.get(i);
            // Only the exact text <tag>value</tag> is removed, using the value that
            // fnRetornarValorTagXML finds, and it is removed everywhere it occurs.
            String trecho = "<" + tag + ">" + fnRetornarValorTagXML(r, tag) + "</" + tag + ">";
            registros.set(i, r.replace(trecho, ""));
            return 1;
        }
    }

    /** Remove o registro (item cancelado); os numeros dos outros itens nao mudam. */
    public int fnRemoverLinhaPersistencia(String tipo, String item) {
        synchronized (registros) {
            carregarSeVazio();
            int i = localizar(tipo, item);
            if (i < 0) {
                // When no record is found this method returns D_RET_ERRO_METODO, not the 0 that
                // the other alter methods return.
                return D_RET_ERRO_METODO;
            }
            registros.remove(i);
            // Only item records lower the total. The item counter is not touched here, so the next
            // item still gets a new number.
            if ("02".equals(tipo)) {
                fnSubtrairTotalItens();
            }
            return 1;
        }
    }

    public void fnZerarPersistenciaMemoria() {
        synchronized (registros) {
            registros.clear();
            // Counts the item total down one step at a time until getTotalItens reports zero. The
            // item and payment counters are not reset here, and the file is left in place.
            while (getTotalItens() > 0) {
                fnSubtrairTotalItens();
            }
        }
    }

    public void fnApagaArquivoPersistencia() {
        // Deletes only the file; the records in memory stay.
        File f = arquivo();
        if (f.exists()) {
            f.delete();
        }
    }

    /**
     * The caller must hold the lock on registros. Returns the index of the first record whose type
     * matches and, when an item is given, whose number also matches; returns -1 if there is none.
     */
    private static int localizar(String tipo, String item) {
        for (int i = 0; i < registros.size(); i++) {
            String[] campos = registros.get(i).split("\\" + D_PIPE, 3);
            if (!campos[0].equals(tipo)) {
                continue;
            }
            if (item == null || item.trim().isEmpty()) {
                return i;
            }
            // A record with fewer than three fields, such as "01¦fragment", never matches a
            // non-blank item.
            if (campos.length > 2 && mesmoNumero(campos[1], item)) {
                return i;
            }
        }
        return -1;
    }

    private static boolean mesmoNumero(String a, String b) {
        try {
            // The comparison is numeric, so "007" and " 7" match. If either side is not an
            // integer, it falls back to comparing the trimmed text.
            return Integer.parseInt(a.trim()) == Integer.parseInt(b.trim());
        } catch (NumberFormatException e) {
            return a.trim().equals(b.trim());
        }
    }

    private static void carregarSeVazio() {
        if (!registros.isEmpty()) {
            return;
        }
        File f = arquivo();
        if (!f.isFile()) {
            return;
        }
        try {
            BufferedReader r = new BufferedReader(new InputStreamReader(new FileInputStream(f), StandardCharsets.UTF_8));
            try {
                String linha;
                while ((linha = r.readLine()) != null) {
                    // Empty lines are skipped so they never become records.
                    if (!linha.isEmpty()) {
                        registros.add(linha);
                    }
                }
            } finally {
                r.close();
            }
        } catch (Exception e) {
            // A read failure becomes a TelleviaException with D_RET_ERRO_ARQUIVO, and any records
            // read before the failure stay in memory.
            throw new TelleviaException(D_RET_ERRO_ARQUIVO, "Erro ao ler persistencia: " + e.getMessage());
        }
    }
}
