#!/bin/sh
# Stand-in for JBoss AS 5's bin/shutdown.sh (see README, "jboss"): asks the stand-in server to stop.
# Options: [-S] -s jnp://host:port -u user -p password
HOME_DIR=$(cd "$(dirname "$0")/.." && pwd)
[ "$1" = "-S" ] && shift
JAVA=java
[ -n "$JAVA_HOME" ] && JAVA="$JAVA_HOME/bin/java"
exec "$JAVA" -cp "$HOME_DIR/lib/jboss-stand-in.jar" jboss.JbossServer -S "$@"
