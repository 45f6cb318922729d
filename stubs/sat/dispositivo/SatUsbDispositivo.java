// Stand-in for a SAT fiscal device on USB (FTDI serial link): it speaks the link protocol the SAT library's
// USB channel uses (STX + length, zlib data, partial checksums acknowledged with 0x05, ETX) and answers the
// SAT commands ('|'-separated) the way the device does: sale (06000 with the CF-e it builds from the sale,
// Base64), cancellation of the last sale (07000), operational status (10000), SAT query (08000).
package sat.dispositivo;

import com.ftdi.j2xx.D2xxManager;
import com.ftdi.j2xx.FT_Device;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.zip.Deflater;
import java.util.zip.InflaterInputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class SatUsbDispositivo implements FT_Device.Responder {

    private static final int STX = 0x02;
    private static final int ETX = 0x03;
    private static final int ACK = 0x06;
    private static final int ACK_PARCIAL = 0x05;
    private static final int NACK = 0x15;
    private static final int FRAME = 1024;

    private final String numeroSerie;
    private final String codigoAtivacao;
    private final FT_Device device;
    private final ByteArrayOutputStream recebido = new ByteArrayOutputStream();
    private final List<String> comandos = new ArrayList<String>();
    private int proximoCFe = 1;
    private String ultimaChave;
    private String ultimoCFe;

    /** A SAT with this serial number and activation code, attached to the FTDI bus stand-in. */
    public static SatUsbDispositivo conectar(String numeroSerie, String codigoAtivacao) {
        SatUsbDispositivo sat = new SatUsbDispositivo(numeroSerie, codigoAtivacao);
        D2xxManager.attach(sat.device);
        return sat;
    }

    private SatUsbDispositivo(String numeroSerie, String codigoAtivacao) {
        this.numeroSerie = numeroSerie;
        this.codigoAtivacao = codigoAtivacao;
        this.device = new FT_Device(1027, 44449, 5);
        this.device.setResponder(this);
    }

    public synchronized List<String> getComandos() {
        return new ArrayList<String>(comandos);
    }

    public synchronized String getUltimoCFe() {
        return ultimoCFe;
    }

    /** Link layer: collects one host frame and answers partial acks and the reply. */
    @Override
    public synchronized byte[] responder(byte[] dados) {
        recebido.write(dados, 0, dados.length);
        byte[] b = recebido.toByteArray();
        ByteArrayOutputStream saida = new ByteArrayOutputStream();
        // host acknowledgements of our reply (0x05, 0x06, 0x03) arriving on their own are consumed
        int inicio = 0;
        while (inicio < b.length && (b[inicio] & 0xFF) != STX) {
            inicio++;
        }
        if (inicio == b.length) {
            recebido.reset();
            return null;
        }
        if (b.length - inicio < 5) {
            return null;
        }
        int tamanho = (b[inicio + 1] & 0xFF) | (b[inicio + 2] & 0xFF) << 8 | (b[inicio + 3] & 0xFF) << 16 | (b[inicio + 4] & 0xFF) << 24;
        int pos = inicio + 5;
        int frames = tamanho <= 1 ? 1 : (tamanho + FRAME - 1) / FRAME;
        ByteArrayOutputStream dadosCmd = new ByteArrayOutputStream();
        int restante = tamanho;
        for (int f = 0; f < frames; f++) {
            int n = Math.min(FRAME, restante);
            if (b.length < pos + n + 4) {
                return null;
            }
            int soma = 0;
            for (int i = 0; i < n; i++) {
                soma ^= (b[pos + i] & 0xFF) << (8 * (i % 4));
            }
            int enviado = (b[pos + n] & 0xFF) | (b[pos + n + 1] & 0xFF) << 8 | (b[pos + n + 2] & 0xFF) << 16 | (b[pos + n + 3] & 0xFF) << 24;
            // each frame of a command (not of the 1-byte ping) is acknowledged once its checksum has arrived
            if (tamanho > 1 && !parciais.contains(f)) {
                parciais.add(f);
                return new byte[] {(byte) (soma == enviado ? ACK_PARCIAL : NACK)};
            }
            dadosCmd.write(b, pos, n);
            pos += n + 4;
            restante -= n;
        }
        if (b.length < pos + 1) {
            return null;
        }
        if ((b[pos] & 0xFF) != ETX) {
            recebido.reset();
            parciais.clear();
            return new byte[] {NACK};
        }
        recebido.reset();
        parciais.clear();
        byte[] cmd = dadosCmd.toByteArray();
        String comando = tamanho <= 1 ? new String(cmd, StandardCharsets.UTF_8) : inflar(cmd);
        byte[] resposta = deflar(tamanho <= 1 ? "SAT1" : executar(comando));
        saida.write(ACK);
        saida.write(STX);
        saida.write(resposta.length & 0xFF);
        saida.write(resposta.length >> 8 & 0xFF);
        saida.write(resposta.length >> 16 & 0xFF);
        saida.write(resposta.length >> 24 & 0xFF);
        saida.write(resposta, 0, resposta.length);
        saida.write(ETX);
        return saida.toByteArray();
    }

    private final java.util.Set<Integer> parciais = new java.util.HashSet<Integer>();

    /** SAT command layer. */
    String executar(String comando) {
        comandos.add(comando);
        String[] c = comando.split("\\|", -1);
        String sessao = c.length > 1 ? c[1] : "0";
        try {
            switch (Integer.parseInt(c[0])) {
                case 3:
                    if (!codigoAtivacao.equals(c[2])) {
                        return sessao + "|06001|1999|Codigo de ativacao invalido||||||||";
                    }
                    // The sale XML is read as it is, with no check against the layout and no check
                    // of signAC. A real SAT validates both and can reject the sale before issuing
                    // it.
                    return venda(sessao, comando.substring(comando.indexOf('|', comando.indexOf('|', 2) + 1) + 1));
                case 4:
                    if (!codigoAtivacao.equals(c[2])) {
                        return sessao + "|07001|1999|Codigo de ativacao invalido||||||||";
                    }
                    if (ultimaChave == null || !ultimaChave.equals(c[3])) {
                        return sessao + "|07007|1999|Cupom a ser cancelado nao e o ultimo||||||||";
                    }
                    // Only the key of the last sale is checked, and the cancellation data the host
                    // sends after it is ignored. A real SAT reads and validates that data.
                    return cancelamento(sessao);
                case 5:
                    return sessao + "|08000|SAT em operacao||";
                case 7:
                    if (!codigoAtivacao.equals(c[2])) {
                        return sessao + "|10001|Codigo de ativacao invalido||";
                    }
                    return status(sessao);
                default:
                    return sessao + "|" + String.format("%02d", Integer.parseInt(c[0]) + 3) + "098|Comando nao suportado||";
            }
        } catch (Exception e) {
            return sessao + "|" + "06098|1999|Erro no processamento: " + e.getMessage() + "||||||||";
        }
    }

    private String status(String sessao) {
        String agora = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
        // The network, memory, firmware and certificate-validity fields are fixed values here,
        // whereas a real device reports its own configuration and state.
        String[] f = {sessao, "10000", "Resposta com Sucesso.", "", "", numeroSerie, "DHCP", "192.168.0.10", "00:11:22:33:44:55",
            "255.255.255.0", "192.168.0.1", "8.8.8.8", "8.8.4.4", "CONECTADO", "ALTO", "4 GB", "100 MB", agora, "01.00.00", "0.08",
            ultimaChave == null ? "" : ultimaChave, "000000", "000000", agora, agora, "20260101", "20301231", "0"};
        return String.join("|", f);
    }

    private String venda(String sessao, String dados) throws Exception {
        Document entrada = ler(dados);
        Element ide = primeiro(entrada.getDocumentElement(), "ide");
        Element emit = primeiro(entrada.getDocumentElement(), "emit");
        String cnpjEmit = texto(emit, "CNPJ");
        String nCFe = String.format("%06d", proximoCFe++);
        Date agora = new Date();
        String cNF = String.format("%06d", Math.abs(dados.hashCode()) % 1000000);
        String semDv = "35" + new SimpleDateFormat("yyMM").format(agora) + String.format("%14s", cnpjEmit).replace(' ', '0') + "59"
                + String.format("%9s", numeroSerie).replace(' ', '0') + nCFe + cNF;
        String chave = semDv + dv(semDv);

        StringBuilder det = new StringBuilder();
        double total = 0;
        NodeList dets = entrada.getDocumentElement().getElementsByTagName("det");
        for (int i = 0; i < dets.getLength(); i++) {
            Element d = (Element) dets.item(i);
            Element prod = primeiro(d, "prod");
            double q = Double.parseDouble(texto(prod, "qCom"));
            double v = Double.parseDouble(texto(prod, "vUnCom"));
            double vProd = Math.round(q * v * 100) / 100.0;
            total += vProd;
            det.append("<det nItem=\"").append(i + 1).append("\"><prod>")
                    .append(tag("cProd", texto(prod, "cProd"))).append(tag("xProd", texto(prod, "xProd")))
                    .append(tag("NCM", texto(prod, "NCM"))).append(tag("CFOP", texto(prod, "CFOP")))
                    .append(tag("uCom", texto(prod, "uCom"))).append(tag("qCom", texto(prod, "qCom")))
                    .append(tag("vUnCom", texto(prod, "vUnCom"))).append(tag("vProd", fmt(vProd)))
                    .append(tag("indRegra", texto(prod, "indRegra"))).append(tag("vItem", fmt(vProd)))
                    .append("</prod></det>");
        }
        double pago = 0;
        StringBuilder pgto = new StringBuilder("<pgto>");
        NodeList mps = entrada.getDocumentElement().getElementsByTagName("MP");
        for (int i = 0; i < mps.getLength(); i++) {
            Element mp = (Element) mps.item(i);
            pago += Double.parseDouble(texto(mp, "vMP"));
            pgto.append("<MP>").append(tag("cMP", texto(mp, "cMP"))).append(tag("vMP", texto(mp, "vMP"))).append("</MP>");
        }
        if (pago + 0.001 < total) {
            return sessao + "|06010|1999|Rejeicao: valor pago menor que o total|||||||";
        }
        pgto.append(tag("vTroco", fmt(pago - total))).append("</pgto>");
        String dest = texto(primeiro(entrada.getDocumentElement(), "dest"), "CPF");
        // The assinaturaQRCODE here is only a Base64 SHA-256 digest of the key and the total. A
        // real SAT signs those fields with its device certificate and also puts an XML signature
        // in the CF-e; this stub builds the CF-e without that signature.
        String assinatura = Base64.getEncoder().encodeToString(sha(chave + "|" + fmt(total)));

        String cfe = "<CFe><infCFe Id=\"CFe" + chave + "\" versao=\"0.08\" versaoDadosEnt=\"0.08\" versaoSB=\"010000\"><ide>"
                + tag("cUF", "35") + tag("cNF", cNF) + tag("mod", "59") + tag("nserieSAT", numeroSerie) + tag("nCFe", nCFe)
                + tag("dEmi", new SimpleDateFormat("yyyyMMdd").format(agora)) + tag("hEmi", new SimpleDateFormat("HHmmss").format(agora))
                + tag("cDV", chave.substring(43)) + tag("tpAmb", "2") + tag("CNPJ", texto(ide, "CNPJ")) + tag("signAC", texto(ide, "signAC"))
                + tag("assinaturaQRCODE", assinatura) + tag("numeroCaixa", texto(ide, "numeroCaixa")) + "</ide>"
                + "<emit>" + tag("CNPJ", cnpjEmit) + tag("xNome", "EMITENTE " + cnpjEmit) + tag("IE", texto(emit, "IE")) + "</emit>"
                + "<dest>" + (dest.isEmpty() ? "" : tag("CPF", dest)) + "</dest>" + det
                + "<total>" + tag("vCFe", fmt(total)) + "</total>" + pgto + "</infCFe></CFe>";
        ultimaChave = "CFe" + chave;
        ultimoCFe = cfe;
        String b64 = Base64.getEncoder().encodeToString(cfe.getBytes(StandardCharsets.UTF_8));
        String ts = new SimpleDateFormat("yyyyMMddHHmmss").format(agora);
        return sessao + "|06000|0000|Emitido com sucesso + conteudo notas.||" + "|" + b64 + "|" + ts + "|" + ultimaChave + "|" + fmt(total)
                + "|" + dest + "|" + assinatura;
    }

    private String cancelamento(String sessao) throws Exception {
        Document venda = ler(ultimoCFe);
        String chaveVenda = ultimaChave;
        String cnpj = texto(primeiro(venda.getDocumentElement(), "emit"), "CNPJ");
        String nCFe = String.format("%06d", proximoCFe++);
        Date agora = new Date();
        String semDv = "35" + new SimpleDateFormat("yyMM").format(agora) + String.format("%14s", cnpj).replace(' ', '0') + "59"
                + String.format("%9s", numeroSerie).replace(' ', '0') + nCFe + chaveVenda.substring(3 + 37, 3 + 43);
        String chave = semDv + dv(semDv);
        String vCFe = texto(venda.getDocumentElement(), "vCFe");
        String cfe = "<CFeCanc><infCFe Id=\"CFe" + chave + "\" chCanc=\"" + chaveVenda + "\" versao=\"0.08\"><ide>" + tag("cUF", "35")
                + tag("mod", "59") + tag("nserieSAT", numeroSerie) + tag("nCFe", nCFe)
                + tag("dEmi", new SimpleDateFormat("yyyyMMdd").format(agora)) + tag("hEmi", new SimpleDateFormat("HHmmss").format(agora))
                + "</ide><emit>" + tag("CNPJ", cnpj) + "</emit><total>" + tag("vCFe", vCFe) + "</total></infCFe></CFeCanc>";
        ultimaChave = null;
        ultimoCFe = cfe;
        return sessao + "|07000|0000|Cupom cancelado com sucesso + conteudo CF-e-SAT cancelado.||" + "|"
                + Base64.getEncoder().encodeToString(cfe.getBytes(StandardCharsets.UTF_8)) + "|"
                + new SimpleDateFormat("yyyyMMddHHmmss").format(agora) + "|CFe" + chave + "|" + vCFe + "||";
    }

    private static int dv(String chave) {
        int soma = 0;
        int peso = 2;
        for (int i = chave.length() - 1; i >= 0; i--) {
            soma += (chave.charAt(i) - '0') * peso;
            peso = peso == 9 ? 2 : peso + 1;
        }
        int resto = soma % 11;
        return resto < 2 ? 0 : 11 - resto;
    }

    private static byte[] sha(String s) throws Exception {
        return java.security.MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8));
    }

    private static String fmt(double v) {
        return String.format(Locale.US, "%.2f", v);
    }

    private static String tag(String nome, String valor) {
        return "<" + nome + ">" + valor.replace("&", "&amp;").replace("<", "&lt;") + "</" + nome + ">";
    }

    private static Document ler(String xml) throws Exception {
        return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new ByteArrayInputStream(xml.trim().getBytes(StandardCharsets.UTF_8)));
    }

    private static Element primeiro(Element e, String nome) {
        if (e == null) {
            return null;
        }
        NodeList l = e.getElementsByTagName(nome);
        return l.getLength() == 0 ? null : (Element) l.item(0);
    }

    private static String texto(Element e, String nome) {
        Element x = primeiro(e, nome);
        return x == null ? "" : x.getTextContent().trim();
    }

    private static String inflar(byte[] dados) {
        try {
            InflaterInputStream in = new InflaterInputStream(new ByteArrayInputStream(dados));
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            int i;
            while ((i = in.read()) != -1) {
                out.write(i);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return "";
        }
    }

    private static byte[] deflar(String s) {
        Deflater d = new Deflater(6);
        d.setInput(s.getBytes(StandardCharsets.UTF_8));
        d.finish();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        while (!d.finished()) {
            out.write(buf, 0, d.deflate(buf));
        }
        d.end();
        return out.toByteArray();
    }
}
