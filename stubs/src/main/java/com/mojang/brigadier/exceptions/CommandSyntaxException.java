// Stand-in for brigadier (not the real class): checked exception raised while parsing or running a command
package com.mojang.brigadier.exceptions;

import com.mojang.brigadier.Message;

public class CommandSyntaxException extends Exception {
    public static final int CONTEXT_AMOUNT = 10;
    public static boolean ENABLE_COMMAND_STACK_TRACES = true;
    public static final BuiltInExceptionProvider BUILT_IN_EXCEPTIONS = new BuiltInExceptions();

    private final CommandExceptionType type;
    private final Message message;
    private final String input;
    private final int cursor;

    public CommandSyntaxException(CommandExceptionType type, Message message) {
        this(type, message, null, -1);
    }

    public CommandSyntaxException(CommandExceptionType type, Message message, String input, int cursor) {
        // Stack traces are never recorded here and ENABLE_COMMAND_STACK_TRACES is ignored.
        // Brigadier passes that flag for both suppression and writable stack trace.
        super(message.getString(), null, true, false);
        this.type = type;
        this.message = message;
        this.input = input;
        this.cursor = cursor;
    }

    @Override
    public String getMessage() {
        String text = message.getString();
        String context = getContext();
        if (context != null) {
            text += " at position " + cursor + ": " + context;
        }
        return text;
    }

    public Message getRawMessage() {
        return message;
    }

    public String getContext() {
        if (input == null || cursor < 0) {
            return null;
        }
        int end = Math.min(input.length(), cursor);
        StringBuilder sb = new StringBuilder();
        if (end > CONTEXT_AMOUNT) {
            sb.append("...");
        }
        sb.append(input, Math.max(0, end - CONTEXT_AMOUNT), end);
        sb.append("<--[HERE]");
        return sb.toString();
    }

    public String getInput() {
        return input;
    }

    public int getCursor() {
        return cursor;
    }
}
