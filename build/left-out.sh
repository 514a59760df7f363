# Recomputes left-out.txt: starts from every source file (or, with "keep", from the current list),
# compiles, and moves each file that fails to compile onto the list until the build compiles.
cd "$(dirname "$0")/.."
[ "$1" = keep ] || : > left-out.txt
mvn -q compile > /dev/null 2>&1 || true   # first run resolves and prepares everything
for i in $(seq 1 40); do
  mvn -q -o compile > target/left-out.log 2>&1 && { echo "compiles after $i round(s)"; break; }
  grep -oE '(file://)?/[^ :]*/target/src/[^:]*\.(kt|java)' target/left-out.log | sed -E 's#.*/target/src/##' | sort -u > target/bad.txt
  n=$(wc -l < target/bad.txt); echo "round $i: $n file(s) fail"
  [ "$n" = 0 ] && { echo "errors outside target/src:"; grep -E 'ERROR|e: ' target/left-out.log | head -20; break; }
  cat target/bad.txt >> left-out.txt; sort -u -o left-out.txt left-out.txt
done
echo "$(wc -l < left-out.txt) file(s) left out"
