// Replaces the reader SDK: the stand-in device, which stands in for the hardware reader. It answers
// each command line as a reader would, from its entry in the readers file (see ReaderManager):
//   .vr            AP: <protocol>
//   .bl            BP: <battery>
//   .sy -b<rate>   OK: for a rate in baudrates, else ER: 002
//   .iv -o<dBm>    EP/RI/PC/CR lines for each of epcs; -o sets the output power the reader keeps
//   .bc            BC: <barcode> for each of barcodes
//   .xb -r<addr> | -wt<addr><vv> | -wp<addr><vv>   the barcode module's registers (hex); XB: 0x<vv>
//                  for a read; ER: 001 for an unknown address or when there is no module;
//                  -wt values last until the reader disconnects, -wp values for good
// Every answer starts with the echo "CS: <line>" and ends with "OK:" or "ER: <code>"
// (001 no such register, 002 bad parameter, 003 unknown command).
package com.uk.tsl.rfid.asciiprotocol.device;

import com.uk.tsl.rfid.asciiprotocol.Constants;
import com.uk.tsl.utils.HexEncoding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StandInReaderDevice {

    Map<String, String> entry;
    private final List<String> receivedLines = new ArrayList<>();
    /** Barcode module registers: address to {temporary value, permanent value}. */
    private final Map<Integer, int[]> registers = new HashMap<>();
    /** The output power in dBm the reader starts with, until an inventory sets another. */
    private int outputPower = 29;

    StandInReaderDevice(Map<String, String> entry) {
        update(entry);
    }

    /** Every command line the device was sent, in order, without its line end. */
    public List<String> receivedLines() {
        return receivedLines;
    }

    void update(Map<String, String> newEntry) {
        entry = newEntry;
        registers.clear();
        for (String pair : list("registers")) {
            String[] parts = pair.split(":");
            int value = Integer.parseInt(parts[1].trim(), 16);
            registers.put(Integer.parseInt(parts[0].trim(), 16), new int[] { value, value });
        }
    }

    /** A comma list of the entry, trimmed, without empty items. */
    List<String> list(String key) {
        List<String> result = new ArrayList<>();
        for (String item : entry.getOrDefault(key, "").split(",")) {
            if (!item.trim().isEmpty()) {
                result.add(item.trim());
            }
        }
        return result;
    }

    boolean reachable() {
        return !"no".equalsIgnoreCase(entry.get("reachable"));
    }

    /** Temporary register values revert to the permanent ones. */
    void powerDown() {
        for (int[] register : registers.values()) {
            register[0] = register[1];
        }
    }

    List<String> answer(String commandLine) {
        String line = commandLine.trim();
        receivedLines.add(line);
        String[] words = line.split("\\s+");
        List<String> reply = new ArrayList<>();
        reply.add("CS: " + line);
        String error = null;
        try {
            switch (words[0]) {
                case ".vr":
                    reply.add("AP: " + entry.getOrDefault("protocol", ""));
                    break;
                case ".bl":
                    reply.add("BP: " + entry.getOrDefault("battery", ""));
                    break;
                case ".sy":
                    for (String option : words) {
                        if (option.startsWith("-b") && !list("baudrates").contains(option.substring(2))) {
                            error = "002";
                        }
                    }
                    break;
                case ".iv":
                    inventory(words, reply);
                    break;
                case ".bc":
                    for (String barcode : list("barcodes")) {
                        reply.add("BC: " + barcode);
                    }
                    break;
                case ".xb":
                    error = barcodeRegisters(words, reply);
                    break;
                default:
                    error = "003";
            }
        } catch (IllegalArgumentException | IndexOutOfBoundsException e) {
            error = "002";
        }
        reply.add(error == null ? "OK:" : "ER: " + error);
        return reply;
    }

    private void inventory(String[] words, List<String> reply) {
        for (String option : words) {
            if (option.startsWith("-o")) {
                outputPower = Integer.parseInt(option.substring(2));
            }
        }
        for (String epc : list("epcs")) {
            // PC: the EPC length in words in the top five bits; CR: the CRC-16 of PC and EPC
            int pc = epc.length() / 4 << 11;
            int crc = 0xFFFF;
            for (byte b : HexEncoding.stringToBytes(String.format(Constants.COMMAND_LOCALE, "%04X", pc) + epc)) {
                crc ^= (b & 0xFF) << 8;
                for (int bit = 0; bit < 8; bit++) {
                    crc = (crc & 0x8000) != 0 ? crc << 1 ^ 0x1021 : crc << 1;
                }
            }
            reply.add("EP: " + epc);
            // Stronger with more power; each tag has its own distance from the antenna
            reply.add("RI: " + (outputPower - 90 + Math.floorMod(epc.hashCode(), 16)));
            reply.add(String.format(Constants.COMMAND_LOCALE, "PC: %04X", pc));
            reply.add(String.format(Constants.COMMAND_LOCALE, "CR: %04X", ~crc & 0xFFFF));
        }
    }

    /** @return the error code, or null */
    private String barcodeRegisters(String[] words, List<String> reply) {
        if (registers.isEmpty()) {
            return "001";
        }
        for (String option : words) {
            boolean read = option.startsWith("-r");
            if (!read && !option.startsWith("-wt") && !option.startsWith("-wp")) {
                continue;
            }
            String hex = option.substring(read ? 2 : 3);
            int[] register = registers.get(Integer.parseInt(read ? hex : hex.substring(0, hex.length() - 2), 16));
            if (register == null) {
                return "001";
            }
            if (read) {
                reply.add(String.format(Constants.COMMAND_LOCALE, "XB: 0x%02X", register[0]));
            } else {
                register[0] = Integer.parseInt(hex.substring(hex.length() - 2), 16);
                if (option.startsWith("-wp")) {
                    register[1] = register[0];
                }
            }
        }
        return null;
    }
}
