/*
 * Robolectric tests of barcode configuration against readers described in a temporary file: setUp
 * writes two reader sections, points tsl.readers.file at it, and builds the reader manager and
 * shared commander. The Scanner device records each line sent, so the tests assert on exact .xb
 * commands. The nested Setting and Symbology classes expose the protected cached-setting and group
 * methods, so the tests can see when a value is read, cached, written temporarily or permanently,
 * and restored.
 */
package com.uk.tsl.barcodeconfiguration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.uk.tsl.rfid.asciiprotocol.AsciiCommander;
import com.uk.tsl.rfid.asciiprotocol.commands.IAsciiCommandExecuting;
import com.uk.tsl.rfid.asciiprotocol.device.Reader;
import com.uk.tsl.rfid.asciiprotocol.device.ReaderManager;
import com.uk.tsl.rfid.asciiprotocol.enumerations.TriState;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BarcodeConfigurationTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private AsciiCommander commander;
    private Reader scanner;
    private Reader plain;
    private List<String> sent;

    /** A setting the way a symbology library would make one. */
    static class Setting extends CachedSymbologySetting {
        /**
         * The factory default given here is what setFactoryDefault later writes, e.g. 0x01 at 0x08
         * gives .xb -wp0801.
         */
        Setting(IAsciiCommandExecuting commander, int address, int factoryDefault) {
            super(commander, address, factoryDefault);
        }

        int get() {
            // 0x7F is returned when the register cannot be read; the last test shows it is then
            // cached.
            return getValueInternal(0x7F);
        }

        void setTemporarily(int value) {
            setValueInternal(value, ReaderMemory.Temporary);
        }
    }

    static class Symbology extends SymbologyBase {
        Symbology(ISymbologySetting... settings) {
            for (ISymbologySetting setting : settings) {
                add(setting);
            }
        }
    }

    @Before
    public void setUp() throws Exception {
        File readers = folder.newFile("readers.txt");
        // Scanner lists the register values 08=01, 09=00 and 20=1F that the reads below return;
        // Plain lists none, and isSupported is false for it.
        Files.write(readers.toPath(), Arrays.asList(
                "[Scanner]", "transports=USB", "protocol=3.1", "registers=08:01,09:00,20:1F",
                "# no barcode module", "[Plain]", "transports=BLUETOOTH", "protocol=2.0"));
        // Set before the reader manager is created so the list built next comes from this file;
        // tearDown clears it again.
        System.setProperty("tsl.readers.file", readers.getPath());
        Context context = RuntimeEnvironment.getApplication();
        ReaderManager.create(context);
        ReaderManager.sharedInstance().updateList();
        scanner = ReaderManager.sharedInstance().getReaderList().list().get(0);
        plain = ReaderManager.sharedInstance().getReaderList().list().get(1);
        sent = scanner.getDevice().receivedLines();
        commander = AsciiCommander.createSharedInstance(context);
    }

    @After
    public void tearDown() {
        System.clearProperty("tsl.readers.file");
    }

    private void use(Reader reader) {
        reader.connect();
        commander.setReader(reader);
    }

    private void powerCycle() {
        scanner.disconnect();
        scanner.connect();
    }

    private String lastSent() {
        return sent.get(sent.size() - 1);
    }

    @Test
    public void isSupportedOnlyForAConnectedReaderWithABarcodeModule() {
        assertFalse(BarcodeConfiguration.isSupported(null));
        assertFalse(BarcodeConfiguration.isSupported(commander));

        use(plain);
        assertFalse(BarcodeConfiguration.isSupported(commander));

        use(scanner);
        assertTrue(BarcodeConfiguration.isSupported(commander));
        // Support is probed by reading register 08, seen as the last line sent.
        assertEquals(".xb -r08", lastSent());
    }

    @Test
    public void configureBarcodeCommandReadsAndWritesRegisters() {
        use(scanner);
        ConfigureBarcodeCommand command = ConfigureBarcodeCommand.synchronousCommand();
        command.setAddress(0x20);
        // A read sends .xb -r with the address in two hex digits and returns the file's value for
        // 0x20, 0x1F.
        commander.executeCommand(command);
        assertTrue(command.isSuccessful());
        assertEquals(0x1F, command.getValue());

        command.setValue(0x05);
        command.setIsWritePermanent(TriState.NO);
        // Write lines are .xb -w, then t for NO or p for YES, then address and value in two
        // lowercase hex digits each: 0x20 and 0x05 give -wt2005, 0x09 and 0xA0 give -wp09a0.
        commander.executeCommand(command);
        command.setAddress(0x09);
        command.setValue(0xA0);
        command.setIsWritePermanent(TriState.YES);
        commander.executeCommand(command);
        assertTrue(command.isSuccessful());
        assertEquals(Arrays.asList(".xb -r20", ".xb -wt2005", ".xb -wp09a0"), sent.subList(sent.size() - 3, sent.size()));

        command.setIsWritePermanent(TriState.NOT_SPECIFIED);
        // NOT_SPECIFIED makes the command a read, and 0x09 now returns 0xA0, the value just
        // written.
        commander.executeCommand(command);
        assertEquals(0xA0, command.getValue());

        // Addresses from 256 take four hex digits; the reader has no such register
        command.setAddress(300);
        commander.executeCommand(command);
        // 300 is 0x12C, sent zero-padded to four digits; the failure shows in isSuccessful and the
        // error code text.
        assertEquals(".xb -r012c", lastSent());
        assertFalse(command.isSuccessful());
        assertEquals("001", command.getErrorCode());
    }

    @Test
    public void symbologyCachesWritesTemporarilyMakesPermanentAndRestoresDefaults() {
        use(scanner);
        Setting enabled = new Setting(commander, 0x08, 0x01);
        Setting length = new Setting(commander, 0x09, 0x00);
        Symbology symbology = new Symbology(enabled, length);

        assertEquals(1, enabled.get());
        assertEquals(1, enabled.get());
        // The second get uses the cache, so register 08 is read only once.
        assertEquals(1, sent.stream().filter(".xb -r08"::equals).count());

        enabled.setTemporarily(0);
        assertEquals(".xb -wt0800", lastSent());
        assertTrue(symbology.getSaveRequired());

        // Only the changed setting is read back and written permanently
        int before = sent.size();
        symbology.makePermanent();
        // The value written permanently, 00, is the one read back from the reader.
        assertEquals(Arrays.asList(".xb -r08", ".xb -wp0800"), sent.subList(before, sent.size()));
        assertFalse(symbology.getSaveRequired());
        // After reconnecting, clearCache forces a real read, and 0 shows the permanent write held.
        powerCycle();
        symbology.clearCache();
        assertEquals(0, enabled.get());

        symbology.setFactoryDefault();
        // Each member's default is written permanently in the order added: 08 back to 01, then 09
        // to 00.
        assertEquals(Arrays.asList(".xb -wp0801", ".xb -wp0900"), sent.subList(sent.size() - 2, sent.size()));
        powerCycle();
        symbology.clearCache();
        assertEquals(1, enabled.get());
    }

    @Test
    public void failedReadCachesTheFallbackUntilTheCacheIsCleared() {
        Setting enabled = new Setting(commander, 0x08, 0x01);
        // With no reader set the read fails and get returns the 0x7F fallback.
        assertEquals(0x7F, enabled.get());

        use(scanner);
        // Connecting a reader does not help: the fallback stays cached until clearCache, after
        // which the real value 1 is read.
        assertEquals(0x7F, enabled.get());
        enabled.clearCache();
        assertEquals(1, enabled.get());
    }
}
