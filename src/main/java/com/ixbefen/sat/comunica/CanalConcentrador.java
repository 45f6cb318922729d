/*
 * Finds a server by UDP broadcast, then sends one command to it over TCP and reads back text until
 * a received chunk ends in a null character. buscaServidor stores the replying host in serverAddr
 * and the port it announces in portaServidor. envia runs that discovery before every connection
 * and then reads both fields.
 */
package com.ixbefen.sat.comunica;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.Socket;
import java.net.SocketTimeoutException;

public class CanalConcentrador implements Canal {

    private int portaServidor = 0;
    private InetAddress serverAddr;

    /**
     * Sends up to three broadcast probes to UDP port 27016, waiting up to 3000 ms for a reply
     * after each one. The first non-empty reply supplies the server address, and its text supplies
     * the TCP port. A reply that is not a number throws NumberFormatException, which reaches
     * envia's catch.
     */
    private void buscaServidor() throws IOException {
        DatagramSocket socket = new DatagramSocket();
        try {
        socket.setBroadcast(true);
        for (int i = 0; i < 3; i++) {
            String _msg = "S|0|0|1|1|0|hello|" + i + "\0";
            DatagramPacket DpSend = new DatagramPacket(_msg.getBytes(), _msg.length(), InetAddress.getByName("255.255.255.255"), 27016);
            socket.send(DpSend);
            byte[] recvBuf = new byte[1024];
            DatagramPacket packet = new DatagramPacket(recvBuf, recvBuf.length);
            socket.setSoTimeout(3000);
            try {
                socket.receive(packet);
                if (packet.getLength() > 0) {
                    serverAddr = packet.getAddress();
                    // trim removes characters at or below space, including a trailing '\0', so a
                    // reply of "9100\0" parses to 9100.
                    portaServidor = Integer.parseInt(new String(packet.getData(), 0, packet.getLength()).trim());
                    break;
                }
            } catch (SocketTimeoutException ignored) {

            }
        }
        } finally {
        // Closing in finally releases the UDP socket even when send, receive or parsing throws.
        socket.close();
        }
    }

    @Override
    public String envia(String comando, int timeoutUnused) {
        // The server reads the null character as the end of the command.
        comando += '\0';
        String res = null;
        try {
            buscaServidor();
            // Without a known port there is nowhere to connect, so null is returned before any TCP
            // socket is opened.
            if (portaServidor == 0) return null;
            Socket sockToServer = new Socket(serverAddr, portaServidor);
            try {
            if (sockToServer.isConnected()) {
                PrintWriter pw = new PrintWriter(new BufferedWriter(new OutputStreamWriter(sockToServer.getOutputStream())), true);
                BufferedReader br = new BufferedReader(new InputStreamReader(sockToServer.getInputStream()));
                pw.print(comando);
                pw.flush();
                res = "";
                char[] chars = new char[1024 * 8];
                while (true) {
                    // A return of -1 (stream closed) or 0 skips the block below, then trims and
                    // ends the loop with whatever text was collected.
                    int rltLen = br.read(chars, 0, chars.length);
                    if (rltLen > 0) {
                        res += String.valueOf(chars, 0, rltLen);
                        // Only the last character of each chunk is tested. A chunk ending in '\0'
                        // completes the reply, and a single 'K' is written back before finishing.
                        if (chars[rltLen - 1] != '\0') continue;
                        pw.print('K');
                        pw.flush();
                    }
                    // Also strips the terminating '\0' collected with the reply.
                    res = res.trim();
                    break;
                }
            }
            } finally {
            sockToServer.close();
            }
        } catch (Exception e) {
            // Any failure, from discovery, connection or reading, yields null.
            e.printStackTrace();
            res = null;
        }
        return res;
    }
}
