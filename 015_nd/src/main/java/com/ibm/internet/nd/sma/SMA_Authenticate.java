/*
 * Puts a signed-challenge handshake in front of the agent's RMI port. The constructor refuses to
 * start unless the keys directory yields at least one public key, then creates the registry with
 * ServerFactory for accepting and ClientFactory for callers. The registry lookup therefore needs
 * the handshake too. On the wire the agent sends 20 random bytes, the caller answers with a
 * two-byte length and the signature, and the agent replies with one verdict byte. ServerFactory
 * reloads the keys for every connection. ClientFactory reads its private key from the sma.keyfile
 * property for every connection.
 */
package com.ibm.internet.nd.sma;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.rmi.server.RMIClientSocketFactory;
import java.rmi.server.RMIServerSocketFactory;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.Vector;

/**
 * Starts the agent's RMI registry on the agent's port and binds the agent in it. Every connection to that port
 * (registry and agent) must first prove that it holds the private key of one of the public keys in the keys
 * directory: the agent sends a random challenge, the caller returns its SHA256withRSA signature, the agent
 * answers 1 (accepted) or 0 and closes.
 * Keys directory: one public key per file named *.key (X.509 DER, e.g. "openssl rsa -pubout -outform DER").
 * Caller: the PKCS#8 DER private key named by the system property sma.keyfile.
 */
public class SMA_Authenticate
{
    public static final String SMA_KEY_SUFFIX = ".key";
    public static final String SMA_KEYFILE_PROPERTY = "sma.keyfile";
    /**
     * Both sides must use the same algorithm, or every verification fails.
     */
    static final String SMA_SIGNATURE = "SHA256withRSA";
    /**
     * Both sides read and write exactly this many challenge bytes; the wire carries no length for
     * the challenge.
     */
    static final int SMA_CHALLENGE_LENGTH = 20;
    /**
     * This read timeout applies only during the handshake and is cleared to 0 once it succeeds.
     */
    static final int SMA_HANDSHAKE_TIMEOUT = 10000;

    public SMA_Authenticate(SMA_Agent oAgent) throws Exception
    {
        String sKeys = oAgent.getKeysDirectory();
        // With no usable key, no registry is created and the agent is not bound.
        if (loadKeys(sKeys).isEmpty())
            throw new Exception("no public key (*" + SMA_KEY_SUFFIX + ") in keys directory " + sKeys);
        Registry oRegistry = LocateRegistry.createRegistry(oAgent.getRmiPort(), new ClientFactory(),
                new ServerFactory(sKeys));
        oRegistry.rebind(SMA_Agent.SMA_RMI_NAME, oAgent);
        oAgent.getCmnLog().write(0, "Agent bound as " + SMA_Agent.SMA_RMI_NAME + " on port "
                + oAgent.getRmiPort() + ".\n");
    }

    /** @return the public keys of the directory's *.key files; unreadable files are skipped. */
    static Vector loadKeys(String sDir)
    {
        // listFiles returns null for a missing or non-directory path, which yields an empty
        // vector. Files not ending in ".key" are skipped. A file that is not an X.509 RSA public
        // key is logged (when the log exists) and skipped, so one bad file does not block the
        // others.
        Vector vKeys = new Vector();
        File[] aFiles = new File(sDir).listFiles();
        for (int i = 0; null != aFiles && i < aFiles.length; i++)
        {
            if (!aFiles[i].getName().endsWith(SMA_KEY_SUFFIX))
                continue;
            try
            {
                vKeys.add(KeyFactory.getInstance("RSA").generatePublic(
                        new X509EncodedKeySpec(Files.readAllBytes(aFiles[i].toPath()))));
            } catch (Exception e)
            {
                if (null != SMA_Agent._oLog)
                    SMA_Agent._oLog.write(0, "Key file " + aFiles[i] + " ignored: " + e + "\n");
            }
        }
        return vKeys;
    }

    /** Address the agent listens on: java.rmi.server.hostname, else loopback. */
    static InetAddress listenAddress() throws IOException
    {
        // With the property unset, only local callers can connect.
        return InetAddress.getByName(System.getProperty("java.rmi.server.hostname", "127.0.0.1"));
    }

    /** Agent side: accepts only connections that pass the challenge. */
    public static class ServerFactory implements RMIServerSocketFactory
    {
        private final String _sKeysDirectory;

        public ServerFactory(String sKeysDirectory)
        {
            _sKeysDirectory = sKeysDirectory;
        }

        public ServerSocket createServerSocket(int iPort) throws IOException
        {
            // The socket listens only on listenAddress, with a backlog of 50 pending connections.
            return new ServerSocket(iPort, 50, listenAddress())
            {
                public Socket accept() throws IOException
                {
                    // accept keeps going until a socket passes. A refused socket, or one whose
                    // handshake throws (timeout, early close, bad data), is logged and closed, and
                    // the next connection is taken. Exceptions from super.accept itself are not
                    // caught and propagate to RMI.
                    while (true)
                    {
                        Socket s = super.accept();
                        try
                        {
                            s.setSoTimeout(SMA_HANDSHAKE_TIMEOUT);
                            if (challenge(s))
                            {
                                // The timeout is cleared so long RMI calls on the accepted socket
                                // are not cut off after 10 seconds.
                                s.setSoTimeout(0);
                                return s;
                            }
                        } catch (Exception e)
                        {
                        }
                        if (null != SMA_Agent._oLog)
                            SMA_Agent._oLog.write(0, "Connection from " + s.getInetAddress()
                                    + " refused: no matching key.\n");
                        s.close();
                    }
                }
            };
        }

        private boolean challenge(Socket s) throws Exception
        {
            byte[] baChallenge = new byte[SMA_CHALLENGE_LENGTH];
            // A fresh challenge per connection keeps a recorded signature from being replayed.
            new SecureRandom().nextBytes(baChallenge);
            DataOutputStream out = new DataOutputStream(s.getOutputStream());
            out.write(baChallenge);
            out.flush();
            DataInputStream in = new DataInputStream(s.getInputStream());
            // The length is an unsigned 16-bit value (0 to 65535), matching the caller's
            // writeShort.
            byte[] baSigned = new byte[in.readUnsignedShort()];
            in.readFully(baSigned);
            boolean bOk = false;
            // Because keys are reloaded here, adding or removing a .key file affects the next
            // connection without a restart. If none load, the loop does not run and the caller is
            // refused.
            Vector vKeys = loadKeys(_sKeysDirectory);
            for (int i = 0; !bOk && i < vKeys.size(); i++)
            {
                Signature oSig = Signature.getInstance(SMA_SIGNATURE);
                oSig.initVerify((PublicKey) vKeys.elementAt(i));
                oSig.update(baChallenge);
                bOk = oSig.verify(baSigned);
            }
            // The verdict byte is sent either way. On 0, accept closes the socket right after.
            out.write(bOk ? 1 : 0);
            out.flush();
            return bOk;
        }

        public boolean equals(Object o)
        {
            // Factories with the same keys directory compare equal and hash alike.
            return o instanceof ServerFactory && _sKeysDirectory.equals(((ServerFactory) o)._sKeysDirectory);
        }

        public int hashCode()
        {
            return _sKeysDirectory.hashCode();
        }
    }

    /** Caller side (travels with the agent's stub): signs the agent's challenge with the sma.keyfile key. */
    public static class ClientFactory implements RMIClientSocketFactory, Serializable
    {
        public Socket createSocket(String sHost, int iPort) throws IOException
        {
            Socket s = new Socket(sHost, iPort);
            try
            {
                s.setSoTimeout(SMA_HANDSHAKE_TIMEOUT);
                DataInputStream in = new DataInputStream(s.getInputStream());
                byte[] baChallenge = new byte[SMA_CHALLENGE_LENGTH];
                // readFully blocks until all 20 challenge bytes arrive, or fails on timeout or
                // early close.
                in.readFully(baChallenge);
                // Without the property, no signature is sent; the socket is closed and an
                // IOException is raised.
                String sKeyFile = System.getProperty(SMA_KEYFILE_PROPERTY);
                if (null == sKeyFile)
                    throw new IOException("no private key: set " + SMA_KEYFILE_PROPERTY);
                PrivateKey oKey = KeyFactory.getInstance("RSA").generatePrivate(
                        new PKCS8EncodedKeySpec(Files.readAllBytes(new File(sKeyFile).toPath())));
                Signature oSig = Signature.getInstance(SMA_SIGNATURE);
                oSig.initSign(oKey);
                oSig.update(baChallenge);
                byte[] baSigned = oSig.sign();
                DataOutputStream out = new DataOutputStream(s.getOutputStream());
                // A 2048-bit RSA key gives a 256-byte signature, sent as the short 0x0100 followed
                // by the bytes.
                out.writeShort(baSigned.length);
                out.write(baSigned);
                out.flush();
                // read returns -1 at end of stream, so a connection the agent closes without a
                // verdict also counts as refused.
                if (1 != in.read())
                    throw new IOException("metric server at " + sHost + ":" + iPort + " refused the key");
                s.setSoTimeout(0);
                return s;
            } catch (IOException e)
            {
                // The socket is closed on every failure. Errors that are not IOExceptions are
                // wrapped, because createSocket may only throw IOException.
                s.close();
                throw e;
            } catch (Exception e)
            {
                s.close();
                throw new IOException(e.toString());
            }
        }

        public boolean equals(Object o)
        {
            // Every ClientFactory compares equal, since it holds no state and reads its key from
            // the system property.
            return o instanceof ClientFactory;
        }

        public int hashCode()
        {
            return ClientFactory.class.hashCode();
        }
    }
}
