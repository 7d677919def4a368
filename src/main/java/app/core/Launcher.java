/*
 * Runs the update-and-launch flow. launch parses the arguments, loads the saved launcher data and
 * checks that the working and temp directories can be written. It then asks the update server
 * which files to fetch, and either starts the installed jar at once or shows this window listing
 * the offered files. The static entries vector, filled by fetchEntries, drives a chain: advance
 * starts one FileDownloader per entry with this object as its listener, and onComplete verifies
 * each file before calling advance again. When the index passes the last entry, advance copies
 * every temp file into place and hides the window; launch polls until the window is hidden, then
 * starts the main class through launchMain.
 */
package app.core;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.KeyEvent;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.lang.reflect.Method;
import java.net.ConnectException;
import java.net.MalformedURLException;
import java.net.SocketException;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.HashMap;
import java.util.Vector;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;

/**
 * Static fields hold the run's configuration and server results, which launch and fetchEntries set
 * before any window exists; instance fields hold the widgets and the per-download state used by
 * the callbacks.
 */
public class Launcher extends JFrame implements DownloadListener {

    // ============================================================
    // State
    // ============================================================
    private boolean alwaysOnTop = false;
    private boolean downloading = false;           // whether an update download is running
    private FileDownloader currentDownload = null; // reference to the active download task

    private static final long serialVersionUID = 1L;

    private JPanel contentPanel = null;
    private JScrollPane tableScroll = null;
    private JTable entryTable = null;
    private JPanel buttonBar = null;
    JButton primaryButton = null;   // starts the download — enabled when entries exist
    JButton closeButton = null;   // hides the window — enabled when the jar exists
    private JEditorPane infoEditor = null;
    private JScrollPane infoScroll = null;
    private JPanel gridPanel = null;

    /**
     * Starts at 1, not 0, so onProgress never divides by zero. StartDownloadListener adds the
     * entry sizes on top of this value, so two files of 1000 and 3000 bytes give 4001.
     */
    long totalBytes = 1;  // total bytes to download

    private static String dialogTitle = Messages.getString(MessageKeys.DIALOG_TITLE);
    private static String errorTitle = Messages.getString(MessageKeys.ERROR_TITLE);

    /**
     * A value of -1 means no entry has started. advance increments before reading, so its first
     * call uses index 0, and onFailure resets the index to -1 so a new start begins again from the
     * first entry.
     */
    private int entryIndex = -1;   // index of current file being downloaded

    /**
     * Launcher data store, created on the first launch call and shared by launch, fetchEntries and
     * advance. It keeps the jar checksum under a key that includes the suffix and is written to
     * launcher.dat in the working directory.
     */
    private static Settings settings = null;

    /**
     * When set, the window opens even when there is nothing to update, and fetchEntries leaves the
     * local checksum out of the request.
     */
    private static boolean alwaysShowWindow = false;  // argument 1 == "1": always show the update window
    /**
     * Also hides the version label, and confirming a cancel while a download runs exits the whole
     * program instead of only hiding the window.
     */
    static boolean kioskMode = false;  // argument 1 == "2": hide the close button

    /**
     * Replaced by the third argument; if loading or running the given class throws, launchMain
     * retries once with this default name.
     */
    private static String mainClassName = "RunChartNexus";  // main class to launch
    /**
     * Holds the fourth and later arguments, which go to the main class unless the platform type is
     * 2. Stays null when fewer than four arguments are given.
     */
    private static String[] extraArgs = null;

    private JPanel infoPanel = null;
    private JLabel infoLabel = null;

    // Key seed (placeholder value)
    private static byte[] keySeed = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};

    /**
     * Three headings, in the same order as the cells launch puts in each row: title, version,
     * formatted size.
     */
    private String[] columnNames = {Messages.getString(MessageKeys.FILE_COLUMN),
            Messages.getString(MessageKeys.VERSION_COLUMN),
            Messages.getString(MessageKeys.SIZE_COLUMN)};
    /**
     * Starts with zero rows; launch adds one row per entry after the window is built.
     */
    private ReadOnlyTableModel tableModel = new ReadOnlyTableModel(this, columnNames, 0);

    /**
     * Either empty or an underscore plus the trimmed first argument. It is inserted into the jar
     * file name and appended to the checksum settings key, so each build keeps its own jar and
     * stored checksum; for example, argument "v2" gives "_v2".
     */
    private static String suffix = "";  // build suffix for custom builds
    /**
     * Offered files in download order, with initial capacity 2 that grows by 2. fetchEntries
     * clears and refills it, and entryIndex points into it during downloads.
     */
    static Vector entries = new Vector(2, 2);

    // ============================================================
    // DownloadListener callbacks
    // ============================================================

    public final void onProgress(int bytesReceived) {
        // Multiplying by 100L makes the product a long, so large byte counts cannot overflow int
        // before the division. For example, 512 against a totalBytes of 2048 gives 51200 / 2048 =
        // 25 percent.
        int pct = (int) ((bytesReceived * 100L) / totalBytes);
        progressBar.setValue(pct);
    }

    /**
     * Checks the finished entry's temp file in three steps: it must exist, its length must equal
     * entry.size, and its checksum must equal entry.checksum. Only when all three pass does it
     * call advance. The first failing step shows an error and hides the window, which lets
     * launch's wait loop go on with whatever jar is already installed.
     */
    public final void onComplete() {
        // Cleared before any dialog opens, so close() does not ask about cancelling while the file
        // is being checked; advance sets it again when the next file starts.
        downloading = false;

        ServerEntry entry = (ServerEntry) entries.elementAt(entryIndex);
        String tempPath = tempPath(entry);
        File tempFile = new File(tempPath);

        if (!tempFile.exists()) {
            String msg = Messages.getFormattedString(MessageKeys.FILE_MISSING, tempPath, null, null);
            JOptionPane.showMessageDialog(this, msg, dialogTitle,
                    JOptionPane.ERROR_MESSAGE);
            setVisible(false);
            return;
        }

        // entry.size comes from field 5 of the server record. A length mismatch is caught here,
        // before the whole file is read to compute its checksum.
        if (entry.size != tempFile.length()) {
            String msg = Messages.getFormattedString(MessageKeys.SIZE_MISMATCH, tempPath, null, null);
            JOptionPane.showMessageDialog(this, msg, dialogTitle,
                    JOptionPane.ERROR_MESSAGE);
            setVisible(false);
            return;
        }

        try {
            // Any exception while computing the checksum, such as a read error, leads to the
            // CHECK_FAILED branch below rather than to a mismatch.
            long checksum = FileUtils.computeChecksum(tempPath);
            if (checksum != entry.checksum) {
                String msg = Messages.getFormattedString(MessageKeys.CHECKSUM_MISMATCH, tempPath, null, null);
                JOptionPane.showMessageDialog(this, msg, dialogTitle,
                        JOptionPane.ERROR_MESSAGE);
                setVisible(false);
                return;
            }

            // Checksum OK — advance to next file
            advance();

        } catch (Exception e) {
            String msg = Messages.getFormattedString(MessageKeys.CHECK_FAILED, tempPath, null, null);
            JOptionPane.showMessageDialog(this, msg, dialogTitle,
                    JOptionPane.ERROR_MESSAGE);
            setVisible(false);
            return;
        }
    }

    /**
     * Appends the entry name and ".tmp" directly to tempDir, so tempDir must already end in a
     * separator for the file to land inside it. For example, tempDir "tmp/" and name "a.jar" give
     * "tmp/a.jar.tmp".
     */
    private static String tempPath(ServerEntry entry) {
        return new StringBuffer(RuntimeState.tempDir).append(entry.name).append(".tmp").toString();
    }

    /**
     * Resets the bar and asks whether to retry or close. The update label is option 0, which maps
     * to YES_OPTION, so only that button resets state and opens the proxy settings dialog.
     * Choosing close, or dismissing the dialog (CLOSED_OPTION), hides the window.
     */
    public final void onFailure() {
        downloading = false;
        progressBar.setValue(0);

        ServerEntry entry = (ServerEntry) entries.elementAt(entryIndex);
        String tempPath = tempPath(entry);

        String closeLabel = Messages.getString(MessageKeys.CLOSE_OPTION);
        String updateLabel = Messages.getString(MessageKeys.UPDATE_OPTION);
        String[] options = new String[]{updateLabel, closeLabel};
        // Close is the preselected choice in the dialog.
        String defaultButton = closeLabel;

        String message = Messages.getFormattedString(MessageKeys.RETRY_PROMPT, entry.title, null, null);
        String title = dialogTitle;

        int choice = JOptionPane.showOptionDialog(
                this,
                message,
                title,
                JOptionPane.YES_NO_OPTION,
                JOptionPane.ERROR_MESSAGE,
                null,
                options,
                defaultButton);

        if (choice == JOptionPane.YES_OPTION) {
            // Reset state so the download can be started again
            entryIndex = -1;
            primaryButton.setEnabled(true);

            // Show proxy settings dialog
            SettingsDialog dialog = new SettingsDialog(this);
            // Fills the dialog from AppConfig.settings. Each key is read with an empty default, so
            // a missing key shows as empty text or an unchecked box.
            Settings proxySettings = AppConfig.settings;
            dialog.settings = proxySettings;

            String proxyEnabled = proxySettings.getStringOrSet(ProxySettings.proxyKey, "");
            // The box is selected only when the stored value equals ProxySettings.enabledValue
            // exactly.
            dialog.proxyCheckBox.setSelected(proxyEnabled.equals(ProxySettings.enabledValue));

            String loginEnabled = proxySettings.getStringOrSet(ProxySettings.loginKey, "");
            dialog.loginCheckBox.setSelected(loginEnabled.equals(ProxySettings.enabledValue));

            dialog.hostField.setText(proxySettings.getStringOrSet(ProxySettings.hostKey, ""));
            dialog.portField.setText(proxySettings.getStringOrSet(ProxySettings.portKey, ""));
            dialog.userField.setText(proxySettings.getStringOrSet(ProxySettings.userKey, ""));
            dialog.passwordField.setText(proxySettings.getStringOrSet(ProxySettings.passwordKey, ""));

            // Called after both checkboxes are set, so these methods see the loaded values.
            dialog.setProxyEnabled(dialog.proxyCheckBox.isSelected());
            dialog.setLoginEnabled(dialog.loginCheckBox.isSelected());

            LookAndFeelSetup.centerComponent(this, dialog);
            dialog.setVisible(true);

            // Settings are written to the working directory under AppBootstrap2.settingsFileName
            // only when the dialog's confirmed flag is set after setVisible returns.
            if (dialog.confirmed) {
                AppConfig.settings.save(RuntimeState.workDir + AppBootstrap2.settingsFileName);
            }

        } else {
            // Close requested
            setVisible(false);
        }
    }

    // ============================================================
    // UI Components
    // ============================================================

    private JTable getEntryTable() {
        // Header reordering is turned off, so the view keeps the file, version and size order that
        // the renderers set up in the constructor rely on.
        if (entryTable == null) {
            entryTable = new JTable();
            entryTable.getTableHeader().setReorderingAllowed(false);
            entryTable.setBackground(Color.WHITE);
        }
        return entryTable;
    }

    /**
     * Close button — hides the launcher window.
     */
    private JButton getCloseButton() {
        // The button bar and the kiosk check both call this method, and the null check gives them
        // the same button.
        if (closeButton == null) {
            closeButton = new JButton();
            closeButton.setText(Messages.getString(MessageKeys.CLOSE_BUTTON));
            closeButton.addActionListener(new CloseActionListener(this));
        }
        return closeButton;
    }

    /**
     * While entries remain, marks a download as running and starts a FileDownloader that writes
     * the entry to its temp path with this object as listener. Once the index passes the last
     * entry, it installs the files and hides the window.
     */
    final void advance() {
        entryIndex++;

        if (entries.size() <= entryIndex) {
            // All files downloaded — close the download thread and copy temp files to
            // working directory
            FileDownloader download = currentDownload;
            // currentDownload is set at this point, because advance is called only from
            // StartDownloadListener and onComplete. The start button is enabled only when entries
            // exist (by launch) or after a failed download (by onFailure).
            download.active = false;

            int fileCount = entries.size();
            int i = 0;
            // Stops at the first copy that fails. Files installed before it stay in place, and
            // that file and the ones after it remain in the temp directory.
            while (i < fileCount) {
                ServerEntry entry = (ServerEntry) entries.elementAt(i);
                String tempPath = tempPath(entry);
                File tempFile = new File(tempPath);

                // Determine target path: main app JAR has special path logic
                String targetPath = RuntimeState.workDir + entry.name;
                String jarFilename = "chartnexus.jar";
                // An entry with the fixed unsuffixed jar name is installed to jarPath(), which
                // includes the build suffix. An entry whose name already equals the suffixed jar
                // name reaches the same path through the line above, so both take the checksum
                // branch below.
                if (entry.name.equals(jarFilename)) {
                    targetPath = jarPath();
                }

                // Copy temp file to target with retry logic, then delete temp file
                if (JarInfo.copyFileWithRetries(tempPath, targetPath, 5, 1000L)) {
                    tempFile.delete();
                    // The jar in place: record its verified checksum and save
                    if (targetPath.equals(jarPath())) {
                        settings.setLong(AppConfig.jarChecksumKey + suffix, entry.checksum);
                        saveLauncherData();
                    }
                    // i advances only after a successful copy; a failure breaks out of the loop,
                    // so no index is retried.
                    i++;
                } else {
                    String msg = Messages.getFormattedString(MessageKeys.INSTALL_FAILED, entry.name, null, null);
                    JOptionPane.showMessageDialog(this, msg, dialogTitle,
                            JOptionPane.ERROR_MESSAGE);
                    break;
                }
            }

            // Hiding the window ends launch's wait loop, which then checks for the jar and starts
            // it.
            setVisible(false);
            return;
        }

        // Start downloading the next file in the queue
        downloading = true;

        ServerEntry nextEntry = (ServerEntry) entries.elementAt(entryIndex);
        // Each file gets a fresh FileDownloader. It is run on a new thread named after its name
        // field, and then download() is also called on it here on the current thread.
        currentDownload = new FileDownloader(nextEntry.name, nextEntry.url, tempPath(nextEntry), this);

        Thread thread = new Thread(currentDownload, currentDownload.name);
        thread.start();

        currentDownload.download();
    }

    // ============================================================
    // Static Utilities
    // ============================================================

    private static void saveLauncherData() {
        settings.save(launcherDataPath());
    }

    /**
     * Joined by plain concatenation, so workDir must end in a separator, the same rule jarPath and
     * the install targets follow.
     */
    private static String launcherDataPath() {
        return RuntimeState.workDir + "launcher.dat";
    }

    /**
     * Does not return normally: System.exit(1) runs once the dialog is dismissed, so the checks in
     * launch need no else branch.
     */
    private static void exitWithError(String path) {
        String msg = Messages.getFormattedString(MessageKeys.LAUNCH_FAILED, path, null, null);
        JOptionPane.showMessageDialog(null, msg, dialogTitle,
                JOptionPane.ERROR_MESSAGE);
        System.exit(1);
    }

    // ============================================================
    // Main Entry Point
    // ============================================================

    public static void launch(String[] args) {
        LookAndFeelSetup.applyFonts();
        LookAndFeelSetup.applyTableStyles();

        // Created only once, so a later launch call reuses the same store.
        if (settings == null) {
            settings = new Settings();
        }

        // --- Parse command-line arguments ---
        // Arg 0: build suffix (e.g., "v2" for custom builds)
        // Arg 1: "1" = always show the update window, "2" = hide the close button
        // Arg 2: main class name override
        // Arg 3+: extra args passed to main class
        String rawSuffix = "";
        // For example, arguments {"v2", "1", "Main", "a", "b"} give suffix "_v2", alwaysShowWindow
        // true, mainClassName "Main" and extraArgs {"a", "b"}.
        if (args.length > 0) {
            rawSuffix = args[0].trim();
            // An empty value, a literal pair of double quotes, or a lone underscore leaves the
            // suffix empty; the trimmed raw value is still sent to the server as the build
            // identifier.
            if (rawSuffix.length() > 0 && !rawSuffix.equals("\"\"") && !rawSuffix.equals("_")) {
                suffix = "_" + rawSuffix;
            }

            if (args.length >= 2) {
                if (args[1].equals("1")) {
                    alwaysShowWindow = true;
                } else if (args[1].equals("2")) {
                    kioskMode = true;
                }

                if (args.length >= 3) {
                    mainClassName = args[2];

                    if (args.length >= 4) {
                        // With five arguments the array has length 2 and holds args[3] and
                        // args[4].
                        extraArgs = new String[args.length - 3];
                        for (int i = 3; i < args.length; i++) {
                            extraArgs[i - 3] = args[i];
                        }
                    }
                }
            }
        }

        // --- Load saved launcher data ---
        settings.load(launcherDataPath());

        // --- Validate working directory ---
        System.out.println(RuntimeState.workDir);

        File workDirFile = new File(RuntimeState.workDir);
        // exitWithError ends the program, so the temp directory check runs only when the working
        // directory is writable.
        if (!workDirFile.canWrite()) {
            exitWithError(workDirFile.getAbsolutePath());
        }

        File tempDirFile = new File(RuntimeState.tempDir);
        if (!tempDirFile.canWrite()) {
            exitWithError(tempDirFile.getAbsolutePath());
        }

        // Test write capability by creating a temp file
        File writeTest = new File(tempDirFile, "test.cnx");
        // The test file is created only if it is missing. A failure here is printed and ignored,
        // unlike the canWrite checks above, which exit.
        if (!writeTest.exists()) {
            try {
                FileOutputStream fos = new FileOutputStream(writeTest);
                fos.close();
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }

        // --- Fetch update info from server ---
        Tally tally = fetchEntries(rawSuffix, false);
        // -1 when the request fails, 0 after a redirect or when nothing usable came back,
        // otherwise the number of entries kept.
        int entryCount = tally.count;

        String jarFilePath = jarPath();
        File jarFile = new File(jarFilePath);

        // Only Yes opens the browser and exits. No carries on with a count of 0, so the installed
        // jar is started directly unless alwaysShowWindow is set.
        if (redirectUrl != null) {
            String message = Messages.getString(MessageKeys.REDIRECT_PROMPT);
            String title = Messages.getString(MessageKeys.CONFIRM_TITLE);
            int response = JOptionPane.showConfirmDialog(null, message, title,
                    JOptionPane.YES_NO_OPTION);
            if (response == JOptionPane.YES_OPTION) {
                try {
                    UrlConnectionWrapper.openInBrowser(redirectUrl);
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
                System.exit(1);
            }
        }

        // The test on values of 0 or less covers both a failed request and a reply with no files.
        if (entryCount <= 0 && !alwaysShowWindow) {
            // No updates available
            if (!jarFile.exists()) {
                String message = Messages.getString(MessageKeys.NOT_INSTALLED);
                JOptionPane.showMessageDialog(null, message, errorTitle,
                        JOptionPane.ERROR_MESSAGE);
                System.exit(1);
            }

            launchMain();
            return;
        }

        System.out.println(RuntimeState.tempDir);

        // --- Set the app type from the main class name ---
        String title = mainClassName;

        // Must run before new Launcher(), because the constructor reads appType to decide on the
        // help link and the icon. The three names are matched ignoring case; any other name leaves
        // appType as it was.
        if (title.equalsIgnoreCase("RunPenangTF")) {
            RetryState.appType = 3;
        } else if (title.equalsIgnoreCase("RunSharesXPert")) {
            RetryState.appType = 1;
        } else if (title.equalsIgnoreCase("RunLimTanStation")) {
            RetryState.appType = 2;
        }

        // --- Show the launcher UI ---
        Launcher launcher = new Launcher();
        launcher.addWindowListener(new NoOpWindowListener());

        // Enable/disable Close button based on jar existence
        boolean jarExists = jarFile.exists();
        // With no installed jar the close button starts disabled; hiding the window without a jar
        // would end in the missing-data error below.
        launcher.closeButton.setEnabled(jarExists);

        // Enable/disable Update button based on available entries
        boolean hasEntries = entries.size() > 0;
        launcher.primaryButton.setEnabled(hasEntries);

        // Populate the file list table
        int index = 0;
        // setText runs once per entry, so only the last entry's note stays in the info pane.
        while (index < entries.size()) {
            ServerEntry entry = (ServerEntry) entries.elementAt(index);
            Vector row = new Vector();
            row.addElement(entry.title);
            row.addElement(entry.version);
            row.addElement(FileUtils.formatSize(entry.size));
            launcher.tableModel.addRow(row);
            launcher.infoEditor.setText(entry.note);
            index++;
        }

        launcher.setVisible(true);
        // Moves the caret to the start after the window is shown, so the note is shown from its
        // first line.
        launcher.infoEditor.setCaretPosition(0);

        // Wait until the launcher window is closed
        while (launcher.isVisible()) {
            try {
                Thread.sleep(300L);
            } catch (Exception ignored) {
            }
        }

        if (!jarFile.exists()) {
            String message = Messages.getString(MessageKeys.DATA_MISSING);
            JOptionPane.showMessageDialog(null, message, errorTitle,
                    JOptionPane.ERROR_MESSAGE);
            System.exit(1);
        }

        launchMain();
    }

    // ============================================================
    // Server Entry Fetching
    // ============================================================

    /**
     * Fetches update entries from the server by POSTing build information
     * (current checksum, build ID, etc.) and parsing the response.
     * The response contains a list of files with version info that need downloading.
     */
    private static Tally fetchEntries(String buildIdentifier, boolean dryRun) {
        // Starts at -1 and changes only when a response is read or a redirect is found. Side
        // effects: entries is rebuilt, redirectUrl may be set, and a freshly computed jar checksum
        // may be saved.
        Tally tally = new Tally();
        tally.count = -1;

        entries.removeAllElements();
        HashMap params = new HashMap();

        // Get local jar checksum for comparison with server
        String localJarPath = jarPath();
        File localJarFile = new File(localJarPath);
        // Uses the suffixed key; -1 means no checksum has been stored for this build.
        long localChecksum = settings.getLong(AppConfig.jarChecksumKey + suffix, -1L);

        long localFileSize = 0L;
        // With no jar, the size sent is 0 and the checksum is whatever is stored, or -1.
        if (localJarFile.exists()) {
            localFileSize = localJarFile.length();

            // If no stored checksum, compute one
            if (localChecksum == -1L) {
                // The checksum is computed only when none is stored, then saved so later runs
                // reuse it. On a read error it stays -1 and that value is sent.
                try {
                    localChecksum = FileUtils.computeChecksum(localJarPath);
                    settings.setLong(AppConfig.jarChecksumKey + suffix, localChecksum);
                    saveLauncherData();
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException ioe) {
                    ioe.printStackTrace();
                }
            }
        }

        // Generate a random key and encode it with the key derived from the seed
        KeyHolder keyHolder = new KeyHolder();
        // A new random key is made for each request and sent encrypted with the key that KeyHolder
        // derives from keySeed. The same random key then wraps the response stream, so each reply
        // is read with its own request's key.
        keyHolder.setData(keySeed);
        byte[] randomKey = KeyHolder.generateRandomBytes();

        byte[] encryptedId = CipherBridge.invokeCipher(randomKey,
                keyHolder.deriveKey().getBytes(), false);
        params.put(AppConfig.keyParam, new String(encryptedId));
        params.put(AppConfig.buildStampParam, BuildInfo.buildStamp);
        params.put(AppConfig.suffixParam, buildIdentifier);

        // Include checksum unless the update window is forced
        if (!alwaysShowWindow) {
            // Long.toString sends "-1" when no checksum is known.
            params.put(Messages.getString(MessageKeys.CHECKSUM_KEY), Long.toString(localChecksum));
        }

        params.put(Messages.getString(MessageKeys.SIZE_KEY), Long.toString(localFileSize));  // local file size
        params.put(Messages.getString(MessageKeys.BUILD_KEY), buildIdentifier);  // build identifier
        params.put(Messages.getString(MessageKeys.LANGUAGE_KEY), Integer.toString(AppConfig.language));

        // POST the parameters to the update server
        String baseUrl = AppConfig.updateUrl;
        try {
            BufferedDataInput reader;
            boolean isFirstLine;
            try {
                // A SocketException while posting, which includes ConnectException, prints the
                // connection error and returns the count -1.
                InputStream responseStream = CipherStreams.blockCipherStream(randomKey, HttpPoster.post(params, baseUrl));

                reader = new BufferedDataInput(responseStream);
                isFirstLine = true;
            } catch (SocketException se) {
                System.err.println(Messages.getString(MessageKeys.CONNECTION_ERROR));
                return tally;
            }

            try {
                StringBuffer accumulated = new StringBuffer();

                // Read the response line by line
                String line;
                // Blank lines are skipped and lines starting with // are only printed. A redirect
                // marker line returns at once. The first other line is the status line, and every
                // later line is collected for parsing.
                while ((line = reader.readLine()) != null) {
                    System.out.println(line);

                    String trimmedLine = line.trim();
                    if (trimmedLine.length() == 0) {
                        continue;
                    }

                    // Comment lines starting with //
                    if (trimmedLine.startsWith("//")) {
                        System.out.println(trimmedLine);
                        continue;
                    }

                    // Redirect URL detected — close and return early
                    if (trimmedLine.startsWith(AppConfig.redirectMarker)) {
                        // The rest of the line after the marker becomes the redirect address.
                        // entries is still empty here, because records are parsed only after the
                        // loop.
                        redirectUrl = trimmedLine.substring(AppConfig.redirectMarker.length());
                        tally.count = 0;
                        reader.close();
                        return tally;
                    }

                    // Accumulate the update metadata lines after the status line
                    if (!isFirstLine) {
                        // Lines are joined with no separator, so only the {*} and [*] markers
                        // split records and fields. For example, the lines "a[*]b" and "[*]c" join
                        // to "a[*]b[*]c".
                        accumulated.append(trimmedLine);
                        continue;
                    }

                    // The first line is a status line; anything other than "ok" ends the response
                    isFirstLine = false;
                    // Any status other than exactly "ok" stops reading with nothing collected, so
                    // no entries are added.
                    if (!trimmedLine.equals("ok")) {
                        reader.close();
                        break;
                    }
                }

                // Parse the accumulated response into ServerEntry objects
                Vector records = StringSplitter.split(accumulated.toString(), "{*}");
                int recordIndex = 0;
                while (recordIndex < records.size()) {
                    String record = ((String) records.elementAt(recordIndex)).trim();
                    Vector fields = StringSplitter.split(record, "[*]");
                    // Records with fewer than eight fields are skipped. Fields 3 and 4 are not
                    // read, and field 8, the note, is optional.
                    if (fields.size() >= 8) {
                        ServerEntry entry = new ServerEntry();
                        try {
                            entry.name = ((String) fields.elementAt(0)).trim();     // filename
                            entry.title = ((String) fields.elementAt(1)).trim();
                            entry.version = ((String) fields.elementAt(2)).trim();
                            // A size or checksum that is not a number drops only this record; the
                            // loop goes on with the next one.
                            entry.size = Long.parseLong(((String) fields.elementAt(5)).trim());
                            entry.url = ((String) fields.elementAt(6)).trim();
                            entry.checksum = Long.parseLong(((String) fields.elementAt(7)).trim());
                            entry.note = fields.size() > 8 ? ((String) fields.elementAt(8)).trim() : "";  // note, optional

                            // The entry is kept only if both its install path and its temp path
                            // resolve inside their directories. For example, the name "../x.jar"
                            // resolves outside the working directory and is dropped.
                            if (isInsideFolder(RuntimeState.workDir, entry.name)
                                    && isInsideFolder(RuntimeState.tempDir, entry.name + ".tmp")) {
                                entries.addElement(entry);
                            }
                        } catch (NumberFormatException nfe) {
                            nfe.printStackTrace();
                        } catch (ArrayIndexOutOfBoundsException aiobe) {
                            aiobe.printStackTrace();
                        }
                    }
                    recordIndex++;
                }
            } catch (ConnectException | InterruptedIOException ce) {
                // Connection lost mid-response
            }

            // If the connection drops while the lines are being read, parsing is skipped and the
            // count becomes 0 rather than -1.
            tally.count = entries.size();
            return tally;
        } catch (ConnectException ce) {
            // Server unreachable

        } catch (InterruptedIOException ioe) {
            ioe.printStackTrace();
        } catch (MalformedURLException mue) {
            mue.printStackTrace();
        } catch (IOException ioe) {
            System.err.println(Messages.getString(MessageKeys.CONNECTION_ERROR));
        } catch (Exception e1) {
            System.err.println(Messages.getString(MessageKeys.CONNECTION_ERROR));
        }

        return tally;
    }

    // ============================================================
    // JAR Path Helpers
    // ============================================================

    private static final String jarPath() {
        // For example, suffix "_v2" inserts _v2 just before ".jar" in the working directory's jar
        // name.
        return RuntimeState.workDir + "chartnexus" + suffix + ".jar";
    }

    /**
     * Compares canonical paths, so ".." segments and links are resolved first. The separator added
     * to the prefix keeps a sibling folder such as "work2" from matching the base "work". For
     * example, base "app/" with name "lib/a.jar" is inside, while "../a" is not. An empty base
     * uses "."; an IOException counts as outside.
     */
    private static boolean isInsideFolder(String base, String name) {
        try {
            String basePath = new File(base.length() == 0 ? "." : base).getCanonicalPath();
            String target = new File(base + name).getCanonicalPath();
            String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
            return target.startsWith(prefix);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Loads the main application JAR and invokes its main() class.
     */
    private static void launchMain() {
        String jarFilePath = jarPath();
        URLClassLoader classLoader = null;

        // Security manager removal
        try {
            System.setSecurityManager(null);
        } catch (Exception e1) {
            e1.printStackTrace();
        }

        // Create the class loader for the downloaded JAR
        try {
            URL jarUrl = new URL("file:///" + jarFilePath);

            classLoader = new URLClassLoader(new URL[]{jarUrl}, new URLClassLoader(new URL[]{jarUrl}));
        } catch (MalformedURLException mue) {
            mue.printStackTrace();
            System.exit(1);
        }

        // Runs at most twice: the first failure with a custom class name switches to the default
        // name, and a failure with the default name shows an error and exits.
        while (true) {
            try {
                System.out.println(mainClassName);

                Class appClass = classLoader.loadClass(mainClassName);
                Class[] parameterTypes = new Class[]{String[].class};
                Method mainMethod = appClass.getMethod("main", parameterTypes);
                Object[] argumentValues = new Object[1];
                // Platform type 2 always gets {"jar", path}; otherwise the extra arguments are
                // passed, or an empty array when there are none.
                String[] args = RuntimeState.platformType == 2 ? new String[]{"jar", jarFilePath}
                        : (extraArgs != null ? extraArgs : new String[0]);
                argumentValues[0] = args;
                // The receiver is null because main is static. Any Throwable, including one thrown
                // inside the application's main, reaches the fallback below.
                mainMethod.invoke(null, argumentValues);
                return;
            } catch (Throwable e) {
                e.printStackTrace();
                if (!mainClassName.equals("RunChartNexus")) {
                    mainClassName = "RunChartNexus";
                } else {
                    String msg = Messages.getFormattedString(MessageKeys.START_FAILED, jarFilePath, null, null);
                    JOptionPane.showMessageDialog(null, msg, dialogTitle,
                            JOptionPane.ERROR_MESSAGE);
                    System.exit(1);
                    return;
                }
            }
        }
    }

    // ============================================================
    // Constructor
    // ============================================================

    public Launcher() {
        setSize(440, 410);
        // The frame ignores the window's close box on its own; the window stays until
        // setVisible(false) is called.
        setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
        setResizable(false);

        // Every field starts null, so each null check in this block passes on construction and the
        // widgets are built exactly once.
        if (contentPanel == null) {
            BorderLayout contentLayout = new BorderLayout();
            contentLayout.setVgap(8);

            contentPanel = new JPanel();
            contentPanel.setBorder(BorderFactory.createEmptyBorder(10, 12, 12, 12));
            contentPanel.setLayout(contentLayout);

            if (buttonBar == null) {
                versionLabel = new JLabel();
                versionLabel.setText("  " + Messages.getString(MessageKeys.VERSION_PREFIX) + "  ");
                versionLabel.setFont(new Font("dialog", Font.PLAIN, 14));

                FlowLayout buttonLayout = new FlowLayout();
                buttonLayout.setAlignment(FlowLayout.RIGHT);
                buttonLayout.setVgap(0);
                buttonLayout.setHgap(6);

                buttonBar = new JPanel();
                buttonBar.setLayout(buttonLayout);

                if (primaryButton == null) {
                    primaryButton = new JButton();
                    primaryButton.setText(Messages.getString(MessageKeys.ACTION_BUTTON));
                    // This button starts the downloads; launch enables it only when entries exist.
                    primaryButton.addActionListener(new StartDownloadListener(this));
                }
                buttonBar.add(primaryButton, null);
                buttonBar.add(versionLabel, null);
                buttonBar.add(getCloseButton(), null);
            }
            contentPanel.add(buttonBar, "South");

            if (infoPanel == null) {
                BorderLayout infoLayout = new BorderLayout();
                infoLayout.setVgap(10);

                infoLabel = new JLabel();
                // The link markup makes the label look like a link; clicks on it go to
                // AboutClickListener.
                infoLabel.setText("<html>" + Messages.getString(MessageKeys.INFO_HTML_BEFORE)
                        + " " + "(<a href=''>" + Messages.getString(MessageKeys.INFO_LINK_TEXT) + "</a>)</html>");
                infoLabel.setHorizontalAlignment(SwingConstants.LEADING);
                infoLabel.addMouseListener(new AboutClickListener(this));

                infoPanel = new JPanel();
                infoPanel.setBorder(BorderFactory.createEmptyBorder(4, 0, 4, 0));
                infoPanel.setPreferredSize(new Dimension(491, 180));
                infoPanel.setLayout(infoLayout);

                if (gridPanel == null) {
                    gridPanel = new JPanel();
                    gridPanel.setLayout(new GridBagLayout());

                    // Grid rows: the file table at weight 0.25, a subtitle at 0, the note pane at
                    // 0.75, and an optional help link at 0.05, all stretched to full width.
                    GridBagConstraints gbc = new GridBagConstraints();
                    gbc.fill = GridBagConstraints.BOTH;
                    gbc.gridwidth = 1;
                    gbc.gridheight = 1;
                    gbc.weightx = 1.0;
                    gbc.gridx = 0;
                    gbc.gridy = 0;
                    gbc.weighty = 0.25;

                    if (tableScroll == null) {
                        tableScroll = new JScrollPane();
                        tableScroll.setPreferredSize(new Dimension(453, 50));
                        tableScroll.setViewportView(getEntryTable());
                    }
                    gridPanel.add(tableScroll, gbc);

                    gbc.gridy = 1;
                    gbc.weighty = 0.0;
                    gbc.insets = new Insets(8, 0, 3, 0);

                    JLabel subtitleLabel = new JLabel(Messages.getString(MessageKeys.SUBTITLE_LABEL));
                    gridPanel.add(subtitleLabel, gbc);
                    // Insets are reset after the subtitle so the note pane gets no extra spacing.
                    gbc.insets = new Insets(0, 0, 0, 0);
                    gbc.gridy = 2;
                    gbc.weighty = 0.75;

                    if (infoScroll == null) {
                        infoScroll = new JScrollPane();
                        infoScroll.setPreferredSize(new Dimension(453, 90));

                        if (infoEditor == null) {
                            infoEditor = new JEditorPane();
                            infoEditor.setEditable(false);
                        }

                        infoScroll.setViewportView(infoEditor);
                    }
                    gridPanel.add(infoScroll, gbc);

                    // Add the help link when the app type is 0
                    if (RetryState.appType == 0) {
                        gbc.gridy = 3;
                        gbc.weighty = 0.05;
                        gbc.insets = new Insets(2, 0, 0, 0);
                        JLabel helpLabel = new JLabel(
                                Messages.getFormattedString(MessageKeys.LINK_TEMPLATE,
                                        Messages.getString(MessageKeys.HELP_URL), null, null));
                        helpLabel.addMouseListener(new HelpLinkListener(this));

                        Cursor handCursor = Cursor.getPredefinedCursor(Cursor.HAND_CURSOR);
                        helpLabel.setCursor(handCursor);
                        gridPanel.add(helpLabel, gbc);
                    }
                }
                infoPanel.add(gridPanel, "Center");

                infoPanel.add(infoLabel, "North");

                if (progressBar == null) {
                    progressBar = new JProgressBar();
                    progressBar.setPreferredSize(new Dimension(148, 26));
                    // Starts hidden; StartDownloadListener shows it when downloads begin.
                    progressBar.setVisible(false);
                }
                infoPanel.add(progressBar, "South");
            }
            contentPanel.add(infoPanel, "Center");
        }

        setContentPane(contentPanel);
        setTitle(Messages.getString(MessageKeys.WINDOW_TITLE));
        addWindowListener(new OwnerWindowListener(this));

        // In kiosk mode the close button and the version label are hidden, but Esc stays bound
        // below.
        if (kioskMode) {
            getCloseButton().setVisible(false);
            versionLabel.setVisible(false);
        }

        // Gives the empty area under the table rows the same white background as the table.
        tableScroll.getViewport().setBackground(getEntryTable().getBackground());
        // Entry notes are shown as HTML, and link events in them go to the HyperlinkHandler added
        // below.
        infoEditor.setContentType("text/html");
        infoScroll.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);

        // Load window icon based on the app type
        String resourcePath;
        // appType 2 and 3 have their own icons, and every other value uses the default. A missing
        // resource leaves the frame's standard icon.
        switch (RetryState.appType) {
            case 2:
                resourcePath = "/images/launcher/limtanx48.png";
                break;
            case 3:
                resourcePath = "/images/launcher/atm.png";
                break;
            default:
                resourcePath = "/images/launcher/cnx64.png";
                break;
        }

        URL iconUrl = Launcher.class.getResource(resourcePath);
        ImageIcon icon = null;
        if (iconUrl != null) {
            try {
                icon = new ImageIcon(iconUrl);
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
        if (icon != null) {
            setIconImage(icon.getImage());
        }

        // Place the window relative to the screen size
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        // Places the top-left corner at 30 percent of the screen width and 20 percent of its
        // height; a 1920 by 1080 screen gives (576, 216).
        int locationX = (int) (screenSize.getWidth() * 0.3);
        int locationY = (int) (screenSize.getHeight() * 0.2);
        setLocation(locationX, locationY);

        infoEditor.addHyperlinkListener(new HyperlinkHandler());

        // ESC key binding for the window
        Action closeAction = new RunnableAction(this);
        // Esc pressed in any focused part of the window triggers RunnableAction.
        getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW)
                .put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0, false), "ESC_AUTOUP");
        getRootPane().getActionMap().put("ESC_AUTOUP", closeAction);

        // The model must be set first, because columns 1 and 2 exist only after the table builds
        // its columns from the three column names.
        entryTable.setModel(tableModel);
        CenteredCellRenderer cellRenderer = new CenteredCellRenderer(this);
        entryTable.getColumnModel().getColumn(1).setCellRenderer(cellRenderer);
        entryTable.getColumnModel().getColumn(2).setCellRenderer(cellRenderer);

        // Hand cursor over the info link label
        infoLabel.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
    }

    /**
     * Handles window close requests — warns if a download is in progress.
     */
    final void close() {
        // With no download running, the window is simply hidden. During a download the user must
        // confirm; No keeps everything as it is, and Yes in kiosk mode exits the program before
        // the window is hidden.
        int response = -1;

        if (downloading) {
            String message = Messages.getString(MessageKeys.CANCEL_PROMPT);
            String title = Messages.getString(MessageKeys.CONFIRM_TITLE);
            response = JOptionPane.showConfirmDialog(this, message, title,
                    JOptionPane.YES_NO_OPTION);
            boolean wantsToClose = response == JOptionPane.YES_OPTION;

            if (!wantsToClose) {
                return;
            }
            if (kioskMode) {
                System.exit(0);
            }
        }

        setVisible(false);
    }

    /**
     * Whether the window comes back to the front when it loses focus.
     */
    static boolean isAlwaysOnTop(Launcher launcher) {
        return launcher.alwaysOnTop;
    }

    static boolean exitOnClose = false;  // whether closing the window ends the program

    private JLabel versionLabel = null;
    /**
     * Package-visible so StartDownloadListener can show it when downloads start.
     */
    JProgressBar progressBar = null;

    static {
        new EmptyHolder();
        new EmptyHolder();
    }

    /**
     * Set by fetchEntries when the reply has a redirect marker line; launch then offers to open
     * it.
     */
    private static String redirectUrl = null;
    private static String buildIdPrefix = "build_id:";
}
