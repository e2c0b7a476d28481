/*
 * Shows a developer log viewer: it loads entries either from the live logcat buffer or from a
 * saved past-session file, filters them by level and text, and lists them newest first. A
 * LaunchedEffect keyed on the selected session loads the list on the IO dispatcher into allLogs,
 * and the filtered view is recomputed from it on each recomposition. Live entries come from
 * fetchRealLogs, which runs logcat and turns each line into a LogEntry through parseLogcatLine.
 * Tapping a row copies its message to the clipboard. The export action passes the filtered list to
 * exportLogs, which writes it to the cache directory and offers it through a share chooser.
 */
package io.velbetia.gamechanger.developer_tools

import android.content.Context
import android.content.Intent
import android.widget.Toast
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.FileDownload
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ListItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.core.content.FileProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun LogsScreen(
    onBackPressed: () -> Unit
) {
    // The search text and level are remembered apart from the loaded list, so switching sessions
    // keeps the current search and level chip.
    var filterText by remember { mutableStateOf("") }
    var filterLevel by remember { mutableStateOf("ALL") }
    var selectedSession by remember { mutableIntStateOf(0) } // 0 = Current, 1 = Session -1, etc.

    // Starts empty, so the list is blank until the first load finishes; each load replaces it
    // wholesale.
    var allLogs by remember { mutableStateOf<List<LogEntry>>(emptyList()) }

    val context = LocalContext.current
    val clipboardManager = LocalClipboardManager.current

    // Example: filterText "net" keeps an entry tagged "Network" even if its message lacks the
    // word, because tag and message are both searched ignoring case, and an empty search keeps
    // every entry.
    val filteredLogs = allLogs.filter { log ->
        val matchesLevel = filterLevel == "ALL" || log.level == filterLevel
        val matchesText = filterText.isEmpty() ||
                log.message.contains(filterText, ignoreCase = true) ||
                log.tag.contains(filterText, ignoreCase = true)
        matchesLevel && matchesText
    }

    // Load logs when session changes
    LaunchedEffect(selectedSession) {
        // Picking another chip cancels a load still running for the previous session and starts a
        // new one, and the result is assigned back on the composition's context.
        allLogs = withContext(Dispatchers.IO) { // Use IO for process and file operations
            // Session i (1 or 2) maps to the file "session_i.txt", and both branches yield
            // newest-first lists.
            if (selectedSession == 0) {
                fetchRealLogs() // Current session (live logcat)
            } else {
                // Past sessions are read from their saved log files, newest lines first
                FileLogManager.readSessionLogs(context, "session_$selectedSession.txt").reversed()
            }
        }
    }

    Scaffold(
        topBar = {
            TopAppBar(
                title = { },
                navigationIcon = {
                    IconButton(onClick = onBackPressed) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Back")
                    }
                },
                actions = {
                    // Export Button
                    IconButton(onClick = {
                            val session = if (selectedSession == 0) "current" else "session_$selectedSession"
                            exportLogs(context, filteredLogs, session)
                        }
                    ) {
                        // Exports filteredLogs, so the file holds exactly the rows currently
                        // shown, and the session label ("current" or "session_1") goes into the
                        // file name.
                        Icon(Icons.Default.FileDownload, "Export Logs")
                    }
                },
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = MaterialTheme.colorScheme.primary,
                    navigationIconContentColor = MaterialTheme.colorScheme.onPrimary,
                    titleContentColor = MaterialTheme.colorScheme.onPrimary,
                    actionIconContentColor = MaterialTheme.colorScheme.onPrimary
                )
            )
        },
        containerColor = MaterialTheme.colorScheme.surface
    ) { innerPadding ->
        Column(modifier = Modifier
            .padding(innerPadding)
            .fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // --- Session Selector ---
            Row(
                modifier = Modifier.fillMaxWidth().padding(horizontal = DevMenuPadding.standard),
                horizontalArrangement = Arrangement.spacedBy(DevMenuPadding.half),
                verticalAlignment = Alignment.Top
            ) {
                // Show chips for Current, Session -1, Session -2
                for (i in 0..2) {
                    // Chip i sets selectedSession to i, which tells the LaunchedEffect to read
                    // logcat (0) or a saved file.
                    FilterChip(
                        selected = selectedSession == i,
                        onClick = { selectedSession = i },
                        label = { Text(text = if (i == 0) "Current" else "Session -$i") }
                    )
                }
            }

            // Search & Filter
            OutlinedTextField(
                value = filterText,
                onValueChange = {filterText = it },
                placeholder = { Text("Search Logs") },
                leadingIcon = {Icon(Icons.Default.Search, contentDescription = null) },
                modifier = Modifier.fillMaxWidth().padding(DevMenuPadding.standard),
                singleLine = true,
            )
            Row(
                modifier = Modifier.fillMaxWidth().padding(horizontal = DevMenuPadding.standard),
                horizontalArrangement = Arrangement.spacedBy(DevMenuPadding.half),
                verticalAlignment = Alignment.Top
            ) {
                // These labels must match the level strings parseLogcatLine emits.
                listOf("ALL", "INFO", "DEBUG", "ERROR").forEach { level ->
                    FilterChip(
                        selected = filterLevel == level,
                        onClick = {filterLevel = level },
                        label = { Text(text = level) }
                    )
                }
            }

            LazyColumn(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(top = DevMenuPadding.half),
            ) {
                // Tapping a row copies only its message to the clipboard, without timestamp or
                // tag.
                items(
                    items = filteredLogs
                ) { log ->
                    LogItem(
                        log = log,
                        onClick = {
                            clipboardManager.setText(AnnotatedString(log.message))
                            Toast.makeText(context, "Log copied to clipboard", Toast.LENGTH_SHORT).show()
                        }
                    )
                }
            }
        }
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun LogItem(
    log: LogEntry,
    onClick: () -> Unit
) {
    // Only ERROR gets the error color, and every other level uses onSurface.
    val color = if (log.level == "ERROR") MaterialTheme.colorScheme.error
                else MaterialTheme.colorScheme.onSurface
    ListItem(
        headlineContent = {
            Text(
                text = log.message,
                style = MaterialTheme.typography.bodySmall,
            )
        },
        modifier = Modifier.clickable(onClick = onClick),
        overlineContent = {
            Row (
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // The failure row built by fetchRealLogs has an empty timestamp, so this text is
                // blank for it.
                Text(
                    text = log.timestamp,
                    color = MaterialTheme.colorScheme.outline,
                    style = MaterialTheme.typography.labelSmall,
                    modifier = Modifier.padding(end = DevMenuPadding.half)
                )
                Text(
                    text = log.tag,
                    color = MaterialTheme.colorScheme.outline,
                    style = MaterialTheme.typography.labelSmall,
                    fontWeight = FontWeight.Bold
                )
            }
        },
        leadingContent = {
            Text(
                text = log.level.take(3), // "INF", "ERR"
                color = color,
                style = MaterialTheme.typography.labelSmall,
                modifier = Modifier.width(DevMenuPadding.double)
            )
        }
    )
}

// --- Real Log Fetching Logic ---

fun fetchRealLogs(): List<LogEntry> {
    val logs = mutableListOf<LogEntry>()
    var process: Process? = null
    // Any exception from starting the process or reading its output lands in the catch, and lines
    // already parsed stay in the list.
    try {
        // Run 'logcat -d' to dump current logs and exit
        // -v time gives us: MM-DD HH:MM:SS.mmm E/Tag(PID): Message
        process = Runtime.getRuntime().exec("logcat -d -v time")
        val reader = process.inputStream.bufferedReader()

        // useLines closes the reader when the sequence is consumed, and lines that parse to null
        // are dropped.
        reader.useLines { lines ->
            lines.forEach { line ->
                parseLogcatLine(line)?.let { logs.add(it) }
            }
        }
    } catch (e: Exception) {
        // Surfaces the failure as a visible ERROR row, and after the reversal below it sits at the
        // top of the list.
        logs.add(LogEntry("", "ERROR", "System", "Failed to read logs: ${e.message}"))
    } finally {
        // Runs on both success and failure, so the logcat process does not outlive this call.
        process?.destroy()
    }

    // Return in reverse (Newest first)
    return logs.reversed()
}

fun parseLogcatLine(line: String): LogEntry? {
    // The catch covers index errors; for example, a line of exactly 20 chars passes the length
    // check, but substring(21) throws, so that line is dropped.
    try {
        // Standard format: "04-24 17:42:00.123 I/Tag(123): Message"
        // Parsed by fixed positions; lines not in this format are skipped.
        if (line.length >= 20 && line[2] == '-') {
            // Time part only: "17:42:00.123"
            val timestamp = line.substring(6, 18)

            // Level letter sits at index 19
            val level = when (line[19]) {
                'D' -> "DEBUG"
                'E' -> "ERROR"
                'I' -> "INFO"
                'W' -> "WARN"
                else -> "INFO"
            }

            // Everything after "E/": "Tag(PID): Message"
            var message = line.substring(21)

            // Tag ends at the first "("
            val firstParen = message.indexOf('(')
            // For "Tag(123): Message", firstParen is 3, giving "Tag"; without a parenthesis the
            // tag is "Unknown" and the whole remainder is treated as the message.
            val tag = if (firstParen != -1) {
                message.substring(0, firstParen).trim()
            } else {
                "Unknown"
            }

            // Message follows "): "
            val messageStart = message.indexOf("): ")
            // In "Tag(123): Message", "): " starts at 7, and adding 3 skips it to leave "Message";
            // if it is absent, the message keeps the tag prefix.
            if (messageStart != -1) {
                message = message.substring(messageStart + 3)
            }

            return LogEntry(timestamp, level, tag, message)
        }
    } catch (_: Exception) {
        // Skip malformed
    }
    // Reached for lines shorter than 20 chars or without '-' at index 2, and after any caught
    // exception.
    return null
}

/**
 * Each entry becomes one line such as "[17:42:00.123] INFO/Tag: Message", joined with newlines.
 */
fun exportLogs(context: Context, logs: List<LogEntry>, sessionName: String) {
    val logText = logs.joinToString("\n") { log ->
        "[${log.timestamp}] ${log.level}/${log.tag}: ${log.message}"
    }

    // The millisecond suffix gives each export a new file name, so earlier exports in the cache
    // are not overwritten unless made in the same millisecond.
    val fileName = "logs_${sessionName}_${System.currentTimeMillis()}.txt"
    try {
        val file = File(context.cacheDir, fileName)
        file.writeText(logText)

        // The authority must match a FileProvider declared in the manifest with a path covering
        // cacheDir; otherwise getUriForFile throws and the catch shows the failure toast.
        val uri = FileProvider.getUriForFile(
            context,
            "${context.packageName}.provider",
            file
        )

        val intent = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_STREAM, uri)
            // Lets the app chosen in the chooser read the content URI without holding its own
            // permission for this app's files.
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        context.startActivity(Intent.createChooser(intent, "Export Logs"))
    } catch (e: Exception) {
        // Any failure writing the file, building the URI or starting the chooser ends here with
        // only this toast, and the exception detail is not shown.
        android.widget.Toast.makeText(context, "Export failed", android.widget.Toast.LENGTH_SHORT).show()
    }
}
