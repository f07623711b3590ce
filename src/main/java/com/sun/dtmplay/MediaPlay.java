package com.sun.dtmplay;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * This class is the starting point for the Media Player application.
 * One of its function is to receive new requests, create a server connection
 * if necessary and handle multiple  individual player connections.
 * If started with the -securemode argument then MediaPlay
 * operates in a secure mode where it take commands in from named fifo pipe
 * and writes out ack (acknowledgement) to a named file.
 */

public class
MediaPlay {
    /**
     * Used when no -port argument is given. The server binds this port on the loopback address
     * only.
     */
    public static final int DefaultServerPort = 4321;
    public final static String ProtocolName = "MediaPlay";
    /**
     * ProtocolName and ProtocolVersion form the handshake lines "MediaPlay server 1.0" and
     * "MediaPlay client 1.0". Clients match these exactly, so changing either ends the handshake.
     */
    public final static String ProtocolVersion = "1.0"; 

    /**
     * A media player that belongs to a connection.
     */
    public static class
    ServerPlayer extends MediaPlayer {

	private final MediaPlay mediaPlay;
	protected Connection connection ;

	/**
	 * Create a new player that uses the same directory.
 	 */
	public void
	newPlayer() {
	    new ServerPlayer(mediaPlay,null,null).setDirectory(getDirectory());
	}

	/**
	 * Close the player and detach it from its connection.
	 */
	public void
	closePlayer() {
	    // The player detaches after the base close. If it was the connection's last player, the
	    // connection then shuts down.
	    super.closePlayer();
	    removeConnection();
	}

	/**
	 * Detach from the connection and count the player out of the program.
	 */
	protected void
	shutDown() {
	    removeConnection();
	    mediaPlay.removePlayer();
	}

	/**
	 * Remove the player from the connection.
	 */
	protected synchronized void
	removeConnection() {
	    // Clearing the field means a repeated call does nothing, so the connection is asked at
	    // most once to remove this player.
	    if (connection != null)
		connection.removePlayer(this);
	    connection = null;
	}

	/**
	 * Create a player for the given source.
 	 */
	ServerPlayer(MediaPlay mediaPlay,String source,Connection connection) {
	    this(mediaPlay,source,connection,null);
	}

	/**
	 * Create a player for the given source and directory.
 	 */
	ServerPlayer(MediaPlay mediaPlay,String source,Connection connection,String directory) {
	    super(source,directory);
	    this.mediaPlay = mediaPlay;
	    this.connection = connection;
	    mediaPlay.newPlayer();
	}

    }

    /**
     * DTM server listens for clients and create connection objects.
     */
    public static class
    Server extends Thread {

	private final MediaPlay mediaPlay;
	protected ServerSocket server;
	
	public synchronized void
	shutDown() {
	    ServerSocket server = this.server;
	    // The field is cleared before the close, so run() leaves its loop once the pending accept
	    // fails on the closed socket.
	    this.server = null;
	    if (server != null) try { server.close(); } catch (Exception e) {}
	    interrupt();
	}

	public void
	run() {
	    Socket client = null;
	    // The loop ends only when shutDown clears the field. Accept errors are ignored and the
	    // accept is tried again.
	    while (server != null) {
		try {
		    client = server.accept();
		} catch (Exception e) {}
		if (client != null)
		    new Connection(mediaPlay,client);
		client = null;
	    }
	}

	public
	Server(MediaPlay mediaPlay,int serverPort) {
	    this.mediaPlay = mediaPlay;
	    try {
		// The backlog is 50 and the socket binds loopback only. If binding fails, server stays
		// null and the thread is never started.
		server = new ServerSocket(serverPort,50,InetAddress.getLoopbackAddress());
		start();
	    } catch (Exception e) {}
	}

    }

    /**
     * MediaPlay connection.
     */
    public static class
    Connection extends Thread {

	private final MediaPlay mediaPlay;
	Socket connection;
	BufferedReader input;
	FileInputStream fileInput;
	OutputStream output;
	BufferedWriter ackfile;
	String logname ; // logname for secure mode
	String homedir ; // home directory for secure mode
	String displaynum ;  // display number for secure mode
	String pipepath ; // path to the input pipe for secure mode
	String ackpath ;  // path to the ack file for secure mode
	Vector players;
	String directory ;

	/**
	 * Shutdown a connection by closing the socket.
	 * Destroying all associated players.
	 */
	public synchronized void
	shutDown() {
	    if (players != null) {
		// Players is cleared before the copies exit. A player that calls back into removePlayer
		// then finds it null and does not start a nested shutdown.
		Vector killPlayers = (Vector) players.clone();
		players = null;
		for (int p = 0; p < killPlayers.size(); p++) {
		    ServerPlayer sp = (ServerPlayer) killPlayers.elementAt(p);
		    sp.exit();
		}
	    }
	    // A thread that stopped itself would abort here before the streams are closed, so only a
	    // call from another thread stops this one.
	    if (Thread.currentThread() != this)
		stop();
	    try {
		// A secure-mode connection has no socket and no output stream.
		if (connection != null) connection.close();
		input.close();
		if (output != null) output.close();
		if (ackfile != null) ackfile.close();
	    } catch (Exception e) {} finally {
		// Nulling input ends the run() loop even when a close failed.
		connection = null;
		input = null;
		output = null;
	    }
	}

	/**
	 * Connection loop, as long as we're connected,
	 * we'll accept and execute commands.
	 */
	public void
	run() {
	    String line = null;
	    String modePrefix ;
	    String msg ;
	    modePrefix = MediaPlay.ProtocolName;
	    msg = modePrefix + " server" + " " + MediaPlay.ProtocolVersion;
	    String clientprot = modePrefix + " client" + " " +MediaPlay.ProtocolVersion;
	    // The handshake happens only on a socket connection, never in secure mode.
	    if (!MediaPlay.secureMode) sendCommand (msg);

	    if (!MediaPlay.secureMode) { 
		line = readCommand();
		// A missing or different reply shuts down the connection. Input is then null, so the
		// command loop never runs.
		if (line == null || !line.equals(clientprot)) shutDown();
	    }
	    // get commands...
	    while (input != null) {
		line = readCommand();
		if (line != null)
		    executeCommand(line);
		else 
		if (MediaPlay.secureMode) {
		    // In secure mode, end of input means the fifo's writer has closed it. Reopening waits
		    // for the next writer.
		    try {
			input.close();
			input = new BufferedReader (new InputStreamReader (new FileInputStream(pipepath)));
		    } catch (IOException e) {
			shutDown();
		    }
		} else
		    break; // the client has gone: its windows stay until they are closed
		line = null;
	    }
        }


	/**
	 * Create a player for the connection.
	 */
	public void
	newPlayer(String source) {
	    ServerPlayer sp = new ServerPlayer(mediaPlay,source,this,directory);
	    if (players != null)
	    	players.addElement(sp);
	}

	/**
	 * Remove a player from the list connections players.
	 * If the last player in the list is removed, shutdown the connection.
	 */
	public void
	removePlayer(ServerPlayer sp) {
	    if (players != null) {
		players.removeElement(sp);
		if (players.isEmpty())
		    shutDown();
	    }
	}

	/**
	 * Read a command from the connection.
	 */
	protected String
	readCommand() {
	    String cmd = null;
	    try {
		cmd = input.readLine();
	    } catch (Exception e) {
		cmd = null;
		shutDown();
	    }
	    return cmd;
	}

	/**
	 * Send a command down the connection.
	 */
	protected void
	sendCommand(String cmd) {
	    // The newline ends the line for the peer's readLine.
	    cmd += "\n";
	    try {
		byte[] outCmd = cmd.getBytes();
		output.write(outCmd);
		output.flush();
	    } catch (Exception e) {
		shutDown();
	    }
	}

	/**
	 * Execute a command.
	 */
	public void
	executeCommand(String cmd) {
	    String oldCmd = cmd;
	    StringTokenizer st = new StringTokenizer(cmd," \t",false);
	    // Empty or whitespace-only lines are ignored.
	    if (st.countTokens() < 1)
		return;
	    cmd = st.nextToken();

	    // Open a new player.
	    if (cmd.equals("open")) {
		// substring(5) drops "open" and one separator, so "open /tmp/a.mpg" gives "/tmp/a.mpg" and
		// any spaces inside the location are kept.
		if (st.hasMoreTokens())
		    newPlayer(oldCmd.substring(5));
		else
		    newPlayer(null);
	    } else
	    // Close the connection.
	    if (cmd.equals("close")) {
		shutDown();
	    } else
	    // send ack file to unblock the client
	    if (cmd.equals("reset")) {
		// This needs an ack file opened by an earlier "dir". Writing and closing it answers the
		// client, then the pipe is reopened for the next commands.
		try {
		    ackfile.write ("ack\n");
		    ackfile.flush() ;
		    ackfile.close();
		    input.close();
		    input = new BufferedReader(new InputStreamReader (new FileInputStream(pipepath)));
		} 
		catch (Exception e) { // also a reset before any dir, with no ack file
		    shutDown();
		}
	    } else
	    if (cmd.equals("dir")) {
		try {
		    // FileWriter truncates the ack file. The optional directory applies only to players
		    // opened after this command.
		    if (ackfile != null) ackfile.close();
		    ackfile = new BufferedWriter (new FileWriter (ackpath));
		}
		catch (Exception e) {
		    shutDown();
		}
		if (st.hasMoreTokens()) 
		    directory = st.nextToken();
	    }

	}

	public 
	Connection (MediaPlay mediaPlay, Socket connection) {
	    this.mediaPlay = mediaPlay;
	    logname = System.getProperty("user.name") ;
	    homedir = System.getProperty("user.home") ;
	    displaynum = System.getProperty("DISPLAYNUM") ;
	    // With user.home /home/u, user.name u and DISPLAYNUM 0 this gives
	    // /home/u/.jmplay/u-0/ipipe. An unset DISPLAYNUM yields "u-null".
	    pipepath = homedir + "/.jmplay/" + logname + "-" + displaynum + "/ipipe" ;
	    ackpath = homedir + "/.jmplay/" + logname + "-" + displaynum + "/ackfile" ;
	    this.connection = connection;
	    players = new Vector();
	    try {
		input = new BufferedReader (new InputStreamReader(connection.getInputStream()));
		output = connection.getOutputStream();
		// The thread starts only after both streams are set, so run() never sees them null.
		start();
	    } catch (IOException e) {
		shutDown();
	    }
	}

	public 
	Connection (MediaPlay mediaPlay) {
	    this.mediaPlay = mediaPlay;
	    logname = System.getProperty("user.name") ;
	    homedir = System.getProperty("user.home") ;
	    displaynum = System.getProperty("DISPLAYNUM") ;
	    pipepath = homedir + "/.jmplay/" + logname + "-" + displaynum + "/ipipe" ;
	    ackpath = homedir + "/.jmplay/" + logname + "-" + displaynum + "/ackfile" ;
	    // Opening a fifo for reading waits until a writer opens it.
	    try {
		// first create input pipe reader
		input = new BufferedReader (new InputStreamReader (new FileInputStream(pipepath)) ) ;
		start();
	    }catch (Exception e) {
		shutDown();
	    }
	}
    }

    protected int activePlayers = 0;
    protected Server server = null;
    protected Connection connection;
    protected Thread shutdownVM;
    protected static boolean secureMode = false;

    public synchronized void
    newPlayer() {
	activePlayers++;
	// Starting any player cancels a pending exit.
	if (shutdownVM != null) {
	    Thread t = shutdownVM;
	    shutdownVM = null; // the interrupt cancels the pending exit.
	    t.interrupt();
	}
    }

    public synchronized void
    removePlayer() {
	activePlayers--;
	// The shutdownVM check keeps at most one exit timer pending; it waits 15 * 1000 ms = 15 s.
	if (activePlayers <= 0 && shutdownVM == null) {
	    // create a background thread to exit this VM in 15 seconds.
	    // If another player starts in the meantime, newPlayer()
	    // interrupts this thread and the VM keeps running.
	    shutdownVM = new Thread(){
		public void run() {
		    try {
			Thread.sleep(15 * 1000);
			System.exit(0);
		    } catch (InterruptedException e) {}
		}
	    };
	    shutdownVM.start();
	}
    }

    /**
     * Create a new player with location.
     */
    public void
    newPlayer(String location) {
	new ServerPlayer(this,location,null);
    }

    /**
     * Start a new server.
     */
    protected void
    startServer(int serverPort) {
	if (server != null)
	    server.shutDown();
	// Secure mode reads commands from the fifo instead of listening on a port.
	if (!secureMode)
	server = new Server(this,serverPort);
	else
	connection = new Connection (this) ;
    }

    public static void
    main(String[] args) {
	MediaPlay mediaPlay = new MediaPlay();
	int serverPort = DefaultServerPort;
	boolean playerDefined = false;
	boolean serverOnly = false;

	if (args != null && args.length != 0) {

	    for (int argsIndex = 0; argsIndex < args.length; argsIndex++) {
		if (args[argsIndex].equals("-port")) {
		    // -port needs a value. Without one, usage is printed and the VM exits with -1.
		    if (++argsIndex >= args.length) {
			usage();
			System.exit(-1);
		    }
		    try {
			// A value that is not a number prints a message and keeps the previous port.
			serverPort = Integer.valueOf(args[argsIndex]);
		    } catch (Exception e) {
			System.err.println(MediaPlayer.localize("IllegalPort") + args[argsIndex]);
		    }
		} else
		if (args[argsIndex].equals("-serveronly")) {
		    serverOnly = true;
		} else
 		if (args[argsIndex].equals("-securemode")) {
		    secureMode = true;
		} else
		if (args[argsIndex].equals("-help") ||
		    args[argsIndex].equals("-h") ||
		    args[argsIndex].equals("-?")) {
		    usage();
		    System.exit(0);
		} else {
		    // Any unrecognised argument is taken as a media location.
		    playerDefined = true;
		    mediaPlay.newPlayer(args[argsIndex]);
		}
	    }
	}

	if (!playerDefined && !serverOnly)
	    mediaPlay.newPlayer(null);
	// This runs after all arguments are read, so -securemode takes effect wherever it appears.
	mediaPlay.startServer(serverPort);
    }

    public static void
    usage() {
	System.out.println(MediaPlayer.localize("Usage"));
    }

}
