package br.com.tellevia.framework.mobile.gne;

import android.os.Environment;

import br.com.tellevia.framework.mobile.exception.TelleviaException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.LinkedHashMap;
import java.util.Map;

import org.jdom2.Document;
import org.jdom2.Element;
import org.jdom2.input.SAXBuilder;
import org.jdom2.output.Format;
import org.jdom2.output.XMLOutputter;

/**
 * Arquivo XML de configuracao de um modulo (raiz / grupo / tag, grupos aninhados com o nome do
 * ultimo nivel), lido para grupos em memoria e regravado a cada alteracao.
 */
public class ArquivoConfiguracao<G extends GrupoConfiguracao> {

    public interface Fabrica<G> {
        G criar(String nome);
    }

    private final String nomeArquivo;
    private final String raiz;
    private final String[][] padrao;
    private final Fabrica<G> fabrica;
    private final Map<String, G> grupos = new LinkedHashMap<String, G>();

    /** padrao: {grupo, tag, valor} com os valores iniciais do arquivo. */
    public ArquivoConfiguracao(String nomeArquivo, String raiz, String[][] padrao, Fabrica<G> fabrica) {
        this.nomeArquivo = nomeArquivo;
        this.raiz = raiz;
        this.padrao = padrao;
        this.fabrica = fabrica;
    }

    public File arquivo() {
        return new File(Environment.getExternalStorageDirectory(), nomeArquivo);
    }

    /** Cria o arquivo com os valores iniciais quando ele nao existe ou nao pode ser lido. */
    public synchronized void gerar() throws TelleviaException {
        File f = arquivo();
        if (f.isFile()) {
            try {
                new SAXBuilder().build(f);
                return;
            } catch (Exception e) {
                // arquivo corrompido: refeito com os valores iniciais
            }
        }
        grupos.clear();
        aplicarPadrao();
        gravar();
    }

    public synchronized void ler() throws TelleviaException {
        grupos.clear();
        aplicarPadrao();
        File f = arquivo();
        if (!f.isFile()) {
            return;
        }
        try {
            Element r = new SAXBuilder().build(f).getRootElement();
            lerGrupos(r);
        } catch (Exception e) {
            throw new TelleviaException(Utils.D_RET_ERRO_ARQUIVO, "Erro ao ler " + nomeArquivo + ": " + e.getMessage());
        }
    }

    private void lerGrupos(Element pai) {
        for (Element g : pai.getChildren()) {
            if (g.getChildren().isEmpty()) {
                continue;
            }
            G grupo = grupo(g.getName());
            for (Element t : g.getChildren()) {
                if (t.getChildren().isEmpty()) {
                    grupo.inserirTag(t.getName(), t.getText());
                }
            }
            lerGrupos(g);
        }
    }

    public synchronized G escolher(String nome) throws TelleviaException {
        G g = grupos.get(nome);
        if (g == null) {
            throw new TelleviaException("Tag nao encontrada: " + nome);
        }
        return g;
    }

    public synchronized void gravar() throws TelleviaException {
        Element r = new Element(raiz);
        for (G g : grupos.values()) {
            Element eg = new Element(g.getNome());
            for (Map.Entry<String, String> v : g.getValores().entrySet()) {
                eg.addContent(new Element(v.getKey()).setText(v.getValue()));
            }
            r.addContent(eg);
        }
        File f = arquivo();
        try {
            if (f.getParentFile() != null) {
                f.getParentFile().mkdirs();
            }
            OutputStream os = new FileOutputStream(f);
            try {
                new XMLOutputter(Format.getPrettyFormat()).output(new Document(r), os);
            } finally {
                os.close();
            }
        } catch (Exception e) {
            throw new TelleviaException(Utils.D_RET_ERRO_ARQUIVO, "Erro ao gravar " + nomeArquivo + ": " + e.getMessage());
        }
    }

    private G grupo(String nome) {
        G g = grupos.get(nome);
        if (g == null) {
            g = fabrica.criar(nome);
            grupos.put(nome, g);
        }
        return g;
    }

    private void aplicarPadrao() {
        for (String[] p : padrao) {
            grupo(p[0]).inserirTag(p[1], p[2]);
        }
    }
}
