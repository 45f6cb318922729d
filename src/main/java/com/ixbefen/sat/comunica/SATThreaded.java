package com.ixbefen.sat.comunica;

// Equipamento SAT para envio de comandos SAT de forma threaded. Os métodos de comando apenas
// montam a string de envio; ao executar run() a classe SAT envia o comando e a string de
// retorno é entregue em messageReceived().
public class SATThreaded implements Runnable {
    /**
     * Only the last prepared command is kept, since each command method replaces it. run() does
     * not clear it, so running again resends the same command.
     */
    private String comando = null;                       // Comando SAT a ser enviado
    /**
     * Called on whichever thread executes run(). Must be set once a command has been prepared, or
     * run() fails when delivering the answer.
     */
    private OnMessageReceived mMessageListener; // Evento de mensagem recebida
    /**
     * Created here from the given Canal. Its last answer is reachable only through
     * retornoUltimoComando.
     */
    private SAT sat;                            // Classe para envio de comandos SAT
    
    // Interface para receber o retorno do comando
    public interface OnMessageReceived {
        public void messageReceived(String message);
    }

    // Construtor. Deve indicar a classe canal para a comunicação já instanciada
    // e devidamente inicializada.
    public SATThreaded(OnMessageReceived listener, Canal comunicaSAT) {
    	mMessageListener = listener;
    	sat = new SAT(comunicaSAT);
    }

    @Override 
    public void run() {
        // With no command prepared, run() sends nothing and the listener is not called.
        if (comando != null) {
            // The send happens on the thread executing run(). A missing answer arrives as the
            // built timeout reply.
            String mServerMessage = sat.enviaComando(comando);
            if (mServerMessage != null) {
            	mMessageListener.messageReceived(mServerMessage);
            }
        } 
    }

    // Retorna o retorno do último comando enviado
    public String retornoUltimoComando() {
        // Null until run() has sent a command.
        return sat.retornoUltimoComando();
    }

    // Prepara AtivarSAT; ao executar run(), messageReceived recebe a string que retornou
    public void AtivarSAT(int tipoCertificado, int UF, String CNPJ, String codigoAtivacao, int numeroSessao) {
        // Only builds and stores the string; nothing is sent until run() executes. The other
        // command methods below work the same way.
        comando = sat.preparaAtivarSAT(tipoCertificado, UF, CNPJ, codigoAtivacao, numeroSessao);
    }

    // Prepara ComunicarCertificadoICPBRASIL; o retorno vem em messageReceived ao executar run()
    public void ComunicarCertificadoICPBRASIL(int numeroSessao, String certificado, String CNPJ) {
        comando = sat.preparaComunicarCertificadoICPBRASIL(numeroSessao, certificado, CNPJ);
    }

    // Prepara EnviarDadosVenda; o retorno vem em messageReceived ao executar run()
    public void EnviarDadosVenda(int numeroSessao, String codigoAtivacao, String dados) {
        comando = sat.preparaEnviarDadosVenda(numeroSessao, codigoAtivacao, dados);
    }

    // Prepara CancelarUltimaVenda; o retorno vem em messageReceived ao executar run()
    public void CancelarUltimaVenda(int numeroSessao, String codigoAtivacao, String chave, String dados) {
        comando = sat.preparaCancelarUltimaVenda(numeroSessao, codigoAtivacao, chave, dados);
    }

    // Prepara ConsultarSAT; o retorno vem em messageReceived ao executar run()
    public void ConsultarSAT(int numeroSessao) {
        comando = sat.preparaConsultarSAT(numeroSessao);
    }

    // Prepara TesteFimAFim; o retorno vem em messageReceived ao executar run()
    public void TesteFimAFim(int numeroSessao, String codigoAtivacao, String dados) {
        comando = sat.preparaTesteFimAFim(numeroSessao, codigoAtivacao, dados);
    }

    // Prepara ConsultarStatusOperacional; o retorno vem em messageReceived ao executar run()
    public void ConsultarStatusOperacional(int numeroSessao, String codigoAtivacao) {
        comando = sat.preparaConsultarStatusOperacional(numeroSessao, codigoAtivacao);
    }

    // Prepara ConsultarNumeroSessao; o retorno vem em messageReceived ao executar run()
    public void ConsultarNumeroSessao(int numeroSessao, String codigoAtivacao, int sessao) {
        comando = sat.preparaConsultarNumeroSessao(numeroSessao, codigoAtivacao, sessao);
    }

    // Prepara ConfigurarInterfaceDeRede; o retorno vem em messageReceived ao executar run()
    public void ConfigurarInterfaceDeRede(int numeroSessao, String codigoAtivacao, String dados) {
        comando = sat.preparaConfigurarInterfaceDeRede(numeroSessao, codigoAtivacao, dados);
    }

    // Prepara AssociarAssinatura; o retorno vem em messageReceived ao executar run()
    public void AssociarAssinatura(int numeroSessao, String codigoAtivacao, String CNPJ, String assinatura) {
        comando = sat.preparaAssociarAssinatura(numeroSessao, codigoAtivacao, CNPJ, assinatura);
    }

    // Prepara AtualizarSoftwareSAT; o retorno vem em messageReceived ao executar run()
    public void AtualizarSoftwareSAT(int numeroSessao, String codigoAtivacao) {
        comando = sat.preparaAtualizarSoftwareSAT(numeroSessao, codigoAtivacao);
    }

    // Prepara ExtrairLogs; o retorno vem em messageReceived ao executar run()
    public void ExtrairLogs(int numeroSessao, String codigoAtivacao) {
        comando = sat.preparaExtrairLogs(numeroSessao, codigoAtivacao);
    }

    // Prepara BloquearSAT; o retorno vem em messageReceived ao executar run()
    public void BloquearSAT(int numeroSessao, String codigoAtivacao) {
        comando = sat.preparaBloquearSAT(numeroSessao, codigoAtivacao);
    }

    // Prepara DesbloquearSAT; o retorno vem em messageReceived ao executar run()
    public void DesbloquearSAT(int numeroSessao, String codigoAtivacao) {
        comando = sat.preparaDesbloquearSAT(numeroSessao, codigoAtivacao);
    }

    // Prepara TrocarCodigoDeAtivacao; o retorno vem em messageReceived ao executar run()
    public void TrocarCodigoDeAtivacao(int numeroSessao, String codigoAtivacao, int opcao, String novoCodigo, String confNovoCodigo) {
        comando = sat.preparaTrocarCodigoDeAtivacao(numeroSessao, codigoAtivacao, opcao, novoCodigo, confNovoCodigo);
    }
}
