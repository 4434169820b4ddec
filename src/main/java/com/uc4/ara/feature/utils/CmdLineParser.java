/*
 * Reads command-line tokens into typed option values. Callers register options first and keep each
 * returned Option as the key for reading its value after parse. Parse walks the tokens in
 * name/value pairs and stores a String or an Integer per option in the values map. It then checks
 * the required options. getUsage renders the registered options in the order they were added,
 * while the description and examples are only stored text.
 */
package com.uc4.ara.feature.utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads named options: "-name value" or "--name value", where name is the
 * option's short or long name. The token after the name is always its value,
 * even when it is empty or starts with "-".
 */
public class CmdLineParser {

	public static class ParseException extends Exception {
		private static final long serialVersionUID = 1L;

		public ParseException(String message) {
			super(message);
		}
	}

	/**
	 * The type parameter only types the cast in getOptionValue; the integer flag decides whether
	 * parse stores an Integer or a String. Option does not override equals, so the values map
	 * tells options apart by identity.
	 */
	public static class Option<T> {
		private final String shortName;
		private final String longName;
		private final boolean required;
		private final boolean integer;
		private String help = "";

		private Option(String shortName, String longName, boolean required, boolean integer) {
			this.shortName = shortName;
			this.longName = longName;
			this.required = required;
			this.integer = integer;
		}
	}

	private final List<Option<?>> options = new ArrayList<Option<?>>();
	private final Map<Option<?>, Object> values = new HashMap<Option<?>, Object>();
	private String description = "";
	private String examples = "";

	public Option<String> addStringOption(String shortName, String longName, boolean required) {
		Option<String> option = new Option<String>(shortName, longName, required, false);
		options.add(option);
		return option;
	}

	public Option<Integer> addIntegerOption(String shortName, String longName, boolean required) {
		Option<Integer> option = new Option<Integer>(shortName, longName, required, true);
		options.add(option);
		return option;
	}

	public <T> Option<T> addHelp(Option<T> option, String help) {
		option.help = help;
		return option;
	}

	/** The value given for the option, or null when it was not given. */
	@SuppressWarnings("unchecked")
	public <T> T getOptionValue(Option<T> option) {
		return (T) values.get(option);
	}

	public void parse(String[] args) throws ParseException {
		// Clearing keeps values from an earlier parse out of this one.
		values.clear();
		// Each pass takes two tokens: the name here, and the value through ++i below.
		for (int i = 0; i < args.length; i++) {
			Option<?> option = find(args[i]);
			if (option == null) {
				throw new ParseException("Unknown option: " + args[i]);
			}
			if (i + 1 >= args.length) {
				throw new ParseException("Missing value for option: " + args[i]);
			}
			// With args {"-p", "-5"}, "-5" becomes the value of -p rather than a name.
			String value = args[++i];
			if (option.integer) {
				try {
					// " 42 " is trimmed and gives 42, while "4x" fails; args[i - 1] is the name
					// token, because i already points at the value.
					values.put(option, Integer.valueOf(value.trim()));
				} catch (NumberFormatException e) {
					throw new ParseException("Option " + args[i - 1] + " needs an integer, not: " + value);
				}
			} else {
				// When an option is given twice, the later value replaces the earlier one.
				values.put(option, value);
			}
		}
		// The check runs only after all tokens are read, so a required option may appear anywhere.
		for (Option<?> option : options) {
			if (option.required && !values.containsKey(option)) {
				throw new ParseException("Missing required option: --" + option.longName);
			}
		}
	}

	private Option<?> find(String token) {
		String name;
		// "--" is tested first, otherwise "--port" would be looked up as "-port".
		if (token.startsWith("--")) {
			name = token.substring(2);
		} else if (token.startsWith("-")) {
			name = token.substring(1);
		} else {
			return null;
		}
		for (Option<?> option : options) {
			// Both prefixes accept both names, so "-port" and "--p" also match. When two options
			// share a name, the one registered first wins.
			if (name.equals(option.shortName) || name.equals(option.longName)) {
				return option;
			}
		}
		return null;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getDescription() {
		return description;
	}

	public void setExamples(String examples) {
		this.examples = examples;
	}

	public String getExamples() {
		return examples;
	}

	public String getUsage() {
		StringBuilder usage = new StringBuilder("Options:");
		for (Option<?> option : options) {
			// For example: "  -p, --port <number> (required) Port to use".
			usage.append(System.lineSeparator()).append("  -").append(option.shortName).append(", --")
					.append(option.longName).append(option.integer ? " <number>" : " <value>")
					.append(option.required ? " (required) " : " (optional) ").append(option.help);
		}
		return usage.toString();
	}
}
