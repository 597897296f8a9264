// Stand-in for tonicore's Log (stubs/): prints a named mod's log lines, filling {} with the arguments.
package net.valreren.tonicore;

public final class Log {
    private final String name;

    private Log(String name) { this.name = name; }

    public static Log of(String name) { return new Log(name); }

    public void info(String message, Object... args) {
        StringBuilder b = new StringBuilder();
        int i = 0, from = 0, at;
        while ((at = message.indexOf("{}", from)) >= 0) {
            b.append(message, from, at).append(i < args.length ? args[i++] : "{}");
            from = at + 2;
        }
        System.out.println("[" + name + "] " + b.append(message.substring(from)));
    }
}
